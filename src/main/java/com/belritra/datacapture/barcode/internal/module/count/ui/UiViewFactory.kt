/*
 * Creates the right button for a given context using the handler of the UiViewProvider that owns
 * this factory.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.content.Context
import android.view.View

internal class UiViewFactory(
    private val owner: UiViewProvider
) : (Context) -> View {

    override fun invoke(context: Context): View {
        return BarcodeCountUiHandler.createRightButton(
            owner.handler,
            context
        )
    }
}
