// Stand-in for the native engine's listener interfaces, open to the project's reversed adapters.
package com.belritra.datacapture.barcode.count.internal.module.capture

import com.belritra.datacapture.barcode.count.capture.BarcodeCountState
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

abstract class NativeBarcodeCountListener {

    abstract fun onSessionUpdated(mode: NativeBarcodeCount, session: NativeBarcodeCountSession, frameData: NativeFrameData)

    abstract fun onObservationStarted(mode: NativeBarcodeCount)

    abstract fun onObservationStopped(mode: NativeBarcodeCount)
}

abstract class NativeBarcodeCountStateListener {

    abstract fun onObservationStarted(mode: NativeBarcodeCount)

    abstract fun onObservationStopped(mode: NativeBarcodeCount)

    abstract fun onStateChanged(
        oldState: BarcodeCountState,
        newState: BarcodeCountState,
        frameData: NativeFrameData,
        mode: NativeBarcodeCount
    )
}

abstract class NativeBarcodeCountBasicOverlayUiListener {

    abstract fun onExitButtonTapped(overlay: NativeBarcodeCountBasicOverlay)

    abstract fun onListButtonTapped(overlay: NativeBarcodeCountBasicOverlay)
}
