/*
 * Stateless object action; calling it changes nothing at all.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

internal object NoOpHintAction : () -> Unit {

    override fun invoke() {}

}
