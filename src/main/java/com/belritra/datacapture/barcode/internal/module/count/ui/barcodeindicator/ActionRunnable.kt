/*
 * Adapts a Kotlin function to Runnable so Android views can post it.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui.barcodeindicator

internal class ActionRunnable(
    private val action: () -> Unit
) : Runnable {

    override fun run() {
        action.invoke()
    }
}
