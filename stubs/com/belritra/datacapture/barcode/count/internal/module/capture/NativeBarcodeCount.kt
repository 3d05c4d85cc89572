// Stand-in for the native barcode-count engine: a caller reports each frame's scanned and unscanned
// barcodes, and the mode tells its listeners what changed against the frame before.
package com.belritra.datacapture.barcode.count.internal.module.capture

import com.belritra.datacapture.barcode.count.capture.BarcodeCountState
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

class NativeBarcodeCount {

    private val listeners = mutableListOf<NativeBarcodeCountListener>()
    private val stateListeners = mutableListOf<NativeBarcodeCountStateListener>()
    private val tracked = HashMap<Int, NativeTrackedBarcode>()
    private var frameSequenceId = 0L
    private var state = BarcodeCountState.IDLE

    fun addListener(listener: NativeBarcodeCountListener) {
        listeners += listener
    }

    fun addStateListener(listener: NativeBarcodeCountStateListener) {
        stateListeners += listener
    }

    fun reportFrame(
        scanned: List<NativeTrackedBarcode>,
        unscanned: List<NativeTrackedBarcode>,
        frameData: NativeFrameData = NativeFrameData()
    ) {
        val (updated, added) = scanned.partition { tracked.containsKey(it.identifier) }
        val scannedIds = scanned.map { it.identifier }.toSet()
        val removed = tracked.keys.filter { it !in scannedIds }
        removed.forEach { tracked.remove(it) }
        scanned.forEach { tracked[it.identifier] = it }
        val session = NativeBarcodeCountSession(++frameSequenceId, added, removed, updated, unscanned, tracked)
        listeners.forEach { it.onSessionUpdated(this, session, frameData) }
    }

    fun startObservation() {
        listeners.forEach { it.onObservationStarted(this) }
        stateListeners.forEach { it.onObservationStarted(this) }
    }

    fun stopObservation() {
        listeners.forEach { it.onObservationStopped(this) }
        stateListeners.forEach { it.onObservationStopped(this) }
    }

    fun changeState(newState: BarcodeCountState, frameData: NativeFrameData = NativeFrameData()) {
        val oldState = state
        state = newState
        stateListeners.forEach { it.onStateChanged(oldState, newState, frameData, this) }
    }
}
