/*
 * Completion callback whose invoke does nothing at all.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

internal object EmptyFinishCallback : () -> Unit {

    override fun invoke() {}

}
