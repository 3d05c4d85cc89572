/*
 * Wraps the native count mode and registers public listeners on it through adapters, each of which
 * hands back this wrapper as the mode.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCount

/**
 * The count mode over its native mode. Listeners are registered on the native mode through their
 * reversed adapters, which hand them this mode.
 */
class BarcodeCount(private val impl: NativeBarcodeCount) {

    fun addListener(listener: BarcodeCountListener) {
        // Each call creates a new adapter, so the native mode receives a different object even
        // when the same listener is added twice.
        impl.addListener(BarcodeCountListenerReversedAdapter(listener, this))
    }

    fun addStateListener(listener: BarcodeCountStateListener) {
        impl.addStateListener(BarcodeCountStateListenerReversedAdapter(listener, this))
    }
}
