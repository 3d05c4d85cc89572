/*
 * Sets the primary view to the MoveAway hint with the text, or to Hidden when not visible. A null
 * text becomes empty, and onFinished runs even without a primary view.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.ViewGroup

internal class MoveAwayHintAction(
    private val handler: BarcodeCountGuidanceHandler,
    private val visible: Boolean,
    private val text: String?,
    private val onFinished: () -> Unit
) : (ViewGroup) -> Unit {

    override fun invoke(container: ViewGroup) {
            if (visible) {
                handler.primaryView?.setHintState(HintState.MoveAway, text ?: "")
            } else {
                handler.primaryView?.setHintState(HintState.Hidden)
            }
            onFinished()
    }

}
