/*
 * Sets the handler's center view visibility, skipping that step when there is no center view, then
 * always runs the callback; the parent view goes unused.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.ViewGroup

internal class ViewGroupCallback(
    private val handler: BarcodeCountUiHandler,
    private val visible: Boolean,
    private val callback: () -> Unit,
) :
    Function1<ViewGroup, Unit> {
    override fun invoke(parentView: ViewGroup) {
        handler.centerView?.setVisible(visible)
        callback()
    }
}
