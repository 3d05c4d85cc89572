package com.belritra.datacapture.barcode.internal.module.count.ui

/**
 * Drops the handler's tertiary view reference, passing null as the view.
 */
internal class ClearGuidanceReferenceAction(
    private val handler: BarcodeCountGuidanceHandler
) : () -> Unit {

    override fun invoke() {
            handler.clearTertiaryView(null)
        }

}
