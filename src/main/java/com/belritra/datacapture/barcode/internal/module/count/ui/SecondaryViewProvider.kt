package com.belritra.datacapture.barcode.internal.module.count.ui

/**
 * Same shape as UiViewProvider, but it builds through the left-button factory.
 */
internal class SecondaryViewProvider(
    val handler: BarcodeCountUiHandler
) : () -> Any {
    override fun invoke(): Any {
        return BarcodeCountUiHandler.createViewFrom(
            handler,
            SecondaryViewFactory(this)
        )
    }
}
