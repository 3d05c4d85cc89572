package com.belritra.datacapture.barcode.internal.module.count.ui

import android.content.Context

/**
 * Creates the left button, where UiViewFactory creates the right one.
 */
internal class SecondaryViewFactory(
    private val owner: SecondaryViewProvider
) : (Context) -> Any {

    override fun invoke(context: Context): Any {
        return BarcodeCountUiHandler.createLeftButton(
            owner.handler,
            context
        )
    }
}
