/*
 * Produces the guidance view by handing its handler and a text view factory bound to itself to
 * createView.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.View

internal class GuidanceViewProvider(
    val handler: BarcodeCountGuidanceHandler,
    val text: String
) : () -> View? {

    override fun invoke(): View? {
        return BarcodeCountGuidanceHandler.createView(
            handler,
            GuidanceTextViewFactory(this)
        )
    }
}
