/*
 * Passes the visibility flag and text straight to BarcodeCountGuidanceHandler.showBarcodeMessage,
 * then calls onFinished once it returns.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.ViewGroup

internal class GuidanceVisibilityAction(
    private val handler: BarcodeCountGuidanceHandler,
    private val visible: Boolean,
    private val text: String,
    private val onFinished: () -> Unit
) : (ViewGroup) -> Unit {

    override fun invoke(container: ViewGroup) {
            BarcodeCountGuidanceHandler.showBarcodeMessage(handler, visible, text)
            onFinished()
    }

}
