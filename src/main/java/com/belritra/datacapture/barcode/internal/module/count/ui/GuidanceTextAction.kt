/*
 * When visible, shows the text through BarcodeCountGuidanceHandler.showHintText, and otherwise
 * clears the handler's secondary slot. onFinished is called afterwards in both cases.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.ViewGroup

internal class GuidanceTextAction(
    private val handler: BarcodeCountGuidanceHandler,
    private val visible: Boolean,
    private val text: String,
    private val onFinished: () -> Unit
) : (ViewGroup) -> Unit {

    override fun invoke(container: ViewGroup) {
            if (visible) {
                BarcodeCountGuidanceHandler.showHintText(handler, text)
            } else {
                BarcodeCountGuidanceHandler.clearSecondarySlot(handler)
            }
            onFinished()
    }

}
