/*
 * Implements the session proxy by forwarding every member to the native session it was built with.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode

class BarcodeCountSessionProxyAdapter(
    _NativeBarcodeCountSession: NativeBarcodeCountSession
) : BarcodeCountSessionProxy {

    private val nativeSession: NativeBarcodeCountSession = _NativeBarcodeCountSession

    override fun _impl(): NativeBarcodeCountSession = nativeSession

    override val frameSequenceId: Long
        get() = nativeSession.getFrameSequenceId()

    override val trackedBarcodes: Map<Int, TrackedBarcode>
        get() = nativeSession.getTrackedBarcodes().mapValues { TrackedBarcode(it.value) }

    override fun reset() {
        nativeSession.reset()
    }
}
