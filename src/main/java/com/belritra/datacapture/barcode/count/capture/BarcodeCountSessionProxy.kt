/*
 * Declares the public surface of a count session as a proxy over NativeBarcodeCountSession. Each
 * annotation pairs a member with the native getter or method it forwards to, and
 * BarcodeCountSessionProxyAdapter implements the interface by calling those native members
 * directly.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * What one frame of Barcode Count tracks.
 */
@ProxyAdapter(
    value = NativeBarcodeCountSession::class
)
interface BarcodeCountSessionProxy {

    /**
     * Returns the native session this proxy forwards to.
     */
    @NativeImpl
    fun _impl(): NativeBarcodeCountSession

    /**
     * The identifier of the frame this session was computed from.
     */
    @get:ProxyFunction(
        nativeName = "getFrameSequenceId",
        property = "frameSequenceId"
    )
    /**
     * BarcodeCountTest sees 1 for the first reported frame and 2 for the second.
     */
    val frameSequenceId: Long

    /**
     * The scanned barcodes tracked so far, by identifier.
     */
    @get:ProxyFunction(
        nativeName = "getTrackedBarcodes",
        property = "trackedBarcodes"
    )
    /**
     * Keys are barcode identifiers. BarcodeCountTest finds only the current frame's scanned
     * barcodes here, without the removed or unscanned ones.
     */
    val trackedBarcodes: Map<Int, TrackedBarcode>

    /**
     * Forgets the tracked barcodes, so the next frame reports them as added again.
     */
    @ProxyFunction
    fun reset()
}
