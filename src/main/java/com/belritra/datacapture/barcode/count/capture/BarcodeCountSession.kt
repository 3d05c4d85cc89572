/*
 * Wraps a native count session that is obtained through the getImpl function. frameSequenceId,
 * trackedBarcodes and reset go through a lazily built proxy adapter. The get_ list methods call
 * _impl() directly and wrap each native tracked barcode in a new TrackedBarcode.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.internal.sdk.annotations.Mockable

@Mockable
class BarcodeCountSession(
    private val getImpl: () -> NativeBarcodeCountSession
) : BarcodeCountSessionProxy {

    /**
     * The adapter is built from one getImpl() result on first use and reused afterwards, while
     * _impl() calls getImpl() on every access.
     */
    private val adapterLazy = lazy { BarcodeCountSessionProxyAdapter(getImpl()) }

    override fun _impl(): NativeBarcodeCountSession = getImpl()

    private val proxyAdapter: BarcodeCountSessionProxyAdapter
        get() = adapterLazy.value

    override val frameSequenceId: Long
        get() = proxyAdapter.frameSequenceId

    fun get_addedTrackedBarcodes(): List<TrackedBarcode> =
        _impl().getAddedTrackedBarcodes().map { TrackedBarcode(it) }

    /**
     * Removed barcodes come back as plain Int values, not wrapped objects.
     */
    fun get_removedTrackedBarcodes(): List<Int> =
        _impl().getRemovedTrackedBarcodes()

    override val trackedBarcodes: Map<Int, TrackedBarcode>
        get() = proxyAdapter.trackedBarcodes

    fun get_unscannedTrackedBarcodes(): List<TrackedBarcode> =
        _impl().getUnscannedTrackedBarcodes().map { TrackedBarcode(it) }

    fun get_updatedTrackedBarcodes(): List<TrackedBarcode> =
        _impl().getUpdatedTrackedBarcodes().map { TrackedBarcode(it) }

    override fun reset() {
        proxyAdapter.reset()
    }
}
