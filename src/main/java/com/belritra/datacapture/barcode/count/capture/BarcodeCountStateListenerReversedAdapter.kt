/*
 * Forwards native barcode count state callbacks to a public listener, swapping native arguments
 * for public objects. Each callback first reads the count through a weak reference and drops the
 * event once it has been collected. The proxy cache maps each native mode and frame to its public
 * counterpart, creating entries only on first lookup.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCount
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountStateListener
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache
import java.lang.ref.WeakReference

internal class BarcodeCountStateListenerReversedAdapter(
    private val listener: BarcodeCountStateListener,
    count: BarcodeCount,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()
) : NativeBarcodeCountStateListener() {

    /**
     * Held weakly so this adapter does not keep the count alive.
     */
    private val countReference = WeakReference(count)

    override fun onObservationStarted(mode: NativeBarcodeCount) {
        // Returns the cached proxy for this native mode, or caches the live count if none exists
        // yet.
        countReference.get()?.let { count ->
            listener.onObservationStarted(
                proxyCache.getOrPut(NativeBarcodeCount::class, source = mode) { count }
            )
        }
    }

    override fun onObservationStopped(mode: NativeBarcodeCount) {
        countReference.get()?.let { count ->
            listener.onObservationStopped(
                proxyCache.getOrPut(NativeBarcodeCount::class, source = mode) { count }
            )
        }
    }

    override fun onStateChanged(
        oldState: BarcodeCountState,
        newState: BarcodeCountState,
        frameData: NativeFrameData,
        mode: NativeBarcodeCount
    ) {
        countReference.get()?.let { count ->
            listener.onStateChanged(
                oldState,
                newState,
                proxyCache.getOrPut(NativeFrameData::class, source = frameData) {
                    // Runs only when no proxy is cached for this native frame, so repeated lookups
                    // reuse one FrameData.
                    CoreNativeTypeFactory.convert(frameData)
                },
                proxyCache.getOrPut(NativeBarcodeCount::class, source = mode) { count }
            )
        }
    }
}
