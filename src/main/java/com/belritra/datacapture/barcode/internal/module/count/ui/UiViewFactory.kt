package com.belritra.datacapture.barcode.internal.module.count.ui

import android.content.Context

/**
 * Creates the right button for the owning provider's handler in the given context.
 */
internal class UiViewFactory(
    private val owner: UiViewProvider
) : (Context) -> Any {

    override fun invoke(context: Context): Any {
        return BarcodeCountUiHandler.createRightButton(
            owner.handler,
            context
        )
    }
}
