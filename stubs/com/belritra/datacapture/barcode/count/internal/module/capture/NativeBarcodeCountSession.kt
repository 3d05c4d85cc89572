// Stand-in for the native engine's session: what one frame changed, and the scanned barcodes the
// engine tracks.
package com.belritra.datacapture.barcode.count.internal.module.capture

class NativeBarcodeCountSession(
    private val frameSequenceId: Long,
    private val added: List<NativeTrackedBarcode>,
    private val removed: List<Int>,
    private val updated: List<NativeTrackedBarcode>,
    private val unscanned: List<NativeTrackedBarcode>,
    private val tracked: MutableMap<Int, NativeTrackedBarcode>
) {

    fun getFrameSequenceId() = frameSequenceId

    fun getAddedTrackedBarcodes() = added

    fun getRemovedTrackedBarcodes() = removed

    fun getUpdatedTrackedBarcodes() = updated

    fun getUnscannedTrackedBarcodes() = unscanned

    fun getTrackedBarcodes(): Map<Int, NativeTrackedBarcode> = tracked

    /** Forgets what the engine tracks, so its next frame reports every scanned barcode as added. */
    fun reset() {
        tracked.clear()
    }
}
