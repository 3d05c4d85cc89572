/*
 * Function object that accepts no input and does nothing.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

internal object NoOpUnitAction : () -> Unit {

    override fun invoke() {}

}
