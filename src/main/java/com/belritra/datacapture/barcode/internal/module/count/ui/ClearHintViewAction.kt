package com.belritra.datacapture.barcode.internal.module.count.ui

/**
 * Drops the handler's primary view reference, passing null as the view.
 */
internal class ClearHintViewAction(
    private val handler: BarcodeCountGuidanceHandler
) : () -> Unit {

    override fun invoke() {
            handler.clearPrimaryView(null)
        }

}
