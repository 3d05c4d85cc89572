/*
 * A shared no-op () -> Unit for callers with nothing to run.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
