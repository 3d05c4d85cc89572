/*
 * Callback that clears the UI handler's right button, passing null.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

internal class ResetListenerAction(
    private val handler: BarcodeCountUiHandler
) : () -> Unit {

    override fun invoke() {
        handler.clearRightButton(null)
    }
}
