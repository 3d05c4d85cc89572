/*
 * Creates the left button for a given context using the handler of the SecondaryViewProvider that
 * owns this factory.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

import android.content.Context
import android.view.View

internal class SecondaryViewFactory(
    private val owner: SecondaryViewProvider
) : (Context) -> View {

    override fun invoke(context: Context): View {
        return BarcodeCountUiHandler.createLeftButton(
            owner.handler,
            context
        )
    }
}
