/*
 * Shared singleton action whose invoke returns immediately, doing nothing.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

internal object NoOpGuidanceAction : () -> Unit {

    override fun invoke() {}

}
