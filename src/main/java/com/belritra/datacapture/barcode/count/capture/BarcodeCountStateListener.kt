/*
 * Receives the count mode's observation start and stop and its changes between states.
 * BarcodeCount.addStateListener registers it through an adapter that hands back the public mode.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.core.data.FrameData

/**
 * Every callback has an empty default body, so an implementation only needs to override the events
 * it handles.
 */
interface BarcodeCountStateListener {

    fun onObservationStarted(mode: BarcodeCount) {
        // No-op
    }

    fun onObservationStopped(mode: BarcodeCount) {
        // No-op
    }

    /**
     * The change arrives with the frame it was seen on. In BarcodeCountTest the first oldState is
     * IDLE.
     */
    fun onStateChanged(
        oldState: BarcodeCountState,
        newState: BarcodeCountState,
        frameData: FrameData,
        mode: BarcodeCount
    ) {
        // No-op
    }
}
