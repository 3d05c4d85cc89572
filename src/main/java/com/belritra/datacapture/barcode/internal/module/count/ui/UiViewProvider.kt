package com.belritra.datacapture.barcode.internal.module.count.ui

/**
 * Hands itself to UiViewFactory, so the right button uses this handler.
 */
internal class UiViewProvider(
    val handler: BarcodeCountUiHandler
) : () -> Any {

    override fun invoke(): Any {
        return BarcodeCountUiHandler.createViewFrom(
            handler,
            UiViewFactory(this)
        )
    }
}
