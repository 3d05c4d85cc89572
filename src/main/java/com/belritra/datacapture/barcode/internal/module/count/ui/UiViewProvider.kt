/*
 * Supplies a view by handing its handler and a right-button factory to createViewFrom.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.View

internal class UiViewProvider(
    val handler: BarcodeCountUiHandler
) : () -> View? {

    override fun invoke(): View? {
        return BarcodeCountUiHandler.createViewFrom(
            handler,
            UiViewFactory(this)
        )
    }
}
