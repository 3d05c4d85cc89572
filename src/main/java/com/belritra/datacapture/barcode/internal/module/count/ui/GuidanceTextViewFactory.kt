/*
 * Builds the guidance secondary text view for a context from the owning provider's handler, then
 * sets its text to that provider's text.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.content.Context
import android.widget.TextView

internal class GuidanceTextViewFactory(
    private val owner: GuidanceViewProvider
) : (Context) -> TextView {

    override fun invoke(context: Context): TextView {
        return BarcodeCountGuidanceHandler.createSecondaryView(
            owner.handler,
            context
        ).apply {
            text = owner.text
        }
    }
}
