package com.belritra.datacapture.barcode.internal.module.count.ui

/**
 * Passes itself to the factory, so every text view gets this handler and text.
 */
internal class GuidanceViewProvider(
    val handler: BarcodeCountGuidanceHandler,
    val text: String
) : () -> Any {

    override fun invoke(): Any {
        return BarcodeCountGuidanceHandler.createView(
            handler,
            GuidanceTextViewFactory(this)
        )
    }
}
