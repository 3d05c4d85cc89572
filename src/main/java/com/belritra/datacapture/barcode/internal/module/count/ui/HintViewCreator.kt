package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.View

/**
 * Creates the primary view through the companion createView, which supplies the context.
 */
internal class HintViewCreator(
    private val handler: BarcodeCountGuidanceHandler
) : () -> View? {

    override fun invoke(): View? = BarcodeCountGuidanceHandler.createView(handler) { context ->
        BarcodeCountGuidanceHandler.createPrimaryView(handler, context)
    }

}
