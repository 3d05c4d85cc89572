/*
 * Defines the callbacks a BarcodeCount mode reports to. Every method has an empty default body, so
 * an implementer overrides only the events it needs. The annotations bind it, as a reversed proxy
 * owned by BarcodeCount, to NativeBarcodeCountListener.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountListener
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction
import com.belritra.datacapture.tools.internal.sdk.ProxyReversedAdapter

@ProxyReversedAdapter(
    owner = BarcodeCount::class,
    value = NativeBarcodeCountListener::class
)
interface BarcodeCountListener {

    /**
     * Receives the mode, its session and the frame data together.
     */
    @ProxyFunction
    fun onSessionUpdated(
        mode: BarcodeCount,
        session: BarcodeCountSession,
        data: FrameData
    ) {
        // No-op
    }

    @ProxyFunction
    fun onObservationStarted(mode: BarcodeCount) {
        // No-op
    }

    @ProxyFunction
    fun onObservationStopped(mode: BarcodeCount) {
        // No-op
    }
}
