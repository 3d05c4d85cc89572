/*
 * Zero-argument action; invoking it has no effect whatsoever.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

internal object NoOpBottomAction : () -> Unit {

    override fun invoke() {}

}
