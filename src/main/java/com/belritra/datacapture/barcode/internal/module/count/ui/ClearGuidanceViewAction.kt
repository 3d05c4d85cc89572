package com.belritra.datacapture.barcode.internal.module.count.ui

/**
 * Drops the handler's secondary view reference, passing null as the view.
 */
internal class ClearGuidanceViewAction(
    private val handler: BarcodeCountGuidanceHandler
) : () -> Unit {

    override fun invoke() {
            handler.clearSecondaryView(null)
        }

}
