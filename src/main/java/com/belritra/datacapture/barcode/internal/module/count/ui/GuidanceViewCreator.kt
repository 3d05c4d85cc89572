package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.View

/**
 * Builds the tertiary view through the companion createView, setting the text and a 500 ms message
 * duration.
 */
internal class GuidanceViewCreator(
    private val handler: BarcodeCountGuidanceHandler,
    private val text: String
) : () -> View? {

    override fun invoke(): View? = BarcodeCountGuidanceHandler.createView(handler) { context ->
        BarcodeCountGuidanceHandler.createTertiaryView(handler, context).apply {
            setText(this@GuidanceViewCreator.text)
            setSingleMessageDurationMs(500)
        }
    }

}
