/*
 * Callback that clears the UI handler's left button, passing null.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

internal class ClearOverlayAction(
    private val handler: BarcodeCountUiHandler
) : () -> Unit {

    override fun invoke() {
        handler.clearLeftButton(null)
    }
}
