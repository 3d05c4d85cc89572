/*
 * Adapts native count callbacks to the public BarcodeCountListener. Each callback looks up the
 * public mode in the proxy cache, keyed by the native mode, and stores this adapter's BarcodeCount
 * there when nothing is cached yet. The frame data is cached the same way, so one native frame
 * always maps to one public FrameData. The mode is held weakly, and once it is collected every
 * callback is dropped without reaching the listener.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCount
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountListener
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSession
import com.belritra.datacapture.core.internal.sdk.CoreNativeTypeFactory
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache
import java.lang.ref.WeakReference

/**
 * Bridges native session callbacks to the public listener, wrapping the native mode, session and
 * frame objects in their public counterparts.
 */
internal class BarcodeCountListenerReversedAdapter(
    private val listener: BarcodeCountListener,
    count: BarcodeCount,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()
) : NativeBarcodeCountListener() {

    /**
     * Held weakly so this adapter does not keep the mode alive.
     */
    private val countReference = WeakReference(count)

    /**
     * A new public session is built around the native session for every callback. Only the mode
     * and the frame data go through the cache.
     */
    override fun onSessionUpdated(
        mode: NativeBarcodeCount,
        session: NativeBarcodeCountSession,
        frameData: NativeFrameData
    ) {
        // If a proxy for this native mode is already cached, the listener receives that object and
        // the lambda is not run.
        countReference.get()?.let { count ->
            listener.onSessionUpdated(
                proxyCache.getOrPut(NativeBarcodeCount::class, source = mode) { count },
                BarcodeCountSession { session },
                proxyCache.getOrPut(NativeFrameData::class, source = frameData) {
                    // Runs only the first time this native frame is seen by the cache; later
                    // callbacks with the same frame get the same converted object.
                    CoreNativeTypeFactory.convert(frameData)
                }
            )
        }
    }

    /**
     * The start and stop callbacks resolve the mode exactly as onSessionUpdated does, and they are
     * also dropped once the mode has been collected.
     */
    override fun onObservationStarted(mode: NativeBarcodeCount) {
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
}
