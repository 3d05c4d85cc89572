/*
 * Supplies a view by handing its handler and a left-button factory bound to itself to
 * createViewFrom.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.view.View

internal class SecondaryViewProvider(
    val handler: BarcodeCountUiHandler
) : () -> View? {
    override fun invoke(): View? {
        return BarcodeCountUiHandler.createViewFrom(
            handler,
            SecondaryViewFactory(this)
        )
    }
}
