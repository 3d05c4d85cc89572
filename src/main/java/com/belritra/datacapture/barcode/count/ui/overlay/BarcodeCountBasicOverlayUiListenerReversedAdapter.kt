package com.belritra.datacapture.barcode.count.ui.overlay

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlay
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountBasicOverlayUiListener
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.globalProxyCache
import java.lang.ref.WeakReference

/**
 * The [NativeBarcodeCountBasicOverlayUiListener] acting as an Adapter for [BarcodeCountBasicOverlayUiListener].
 *
 * @param _BarcodeCountBasicOverlayUiListener The listener to be wrapped
 * @param _BarcodeCountBasicOverlay The overlay passed to the wrapped listener
 * @param proxyCache An optional cache of the objects to be used. If no proxyCache is given, the global proxyCache will be used.
 */
class BarcodeCountBasicOverlayUiListenerReversedAdapter(
    private val _BarcodeCountBasicOverlayUiListener: BarcodeCountBasicOverlayUiListener,
    _BarcodeCountBasicOverlay: BarcodeCountBasicOverlay,
    internal val proxyCache: ProxyCache = globalProxyCache,
) : NativeBarcodeCountBasicOverlayUiListener() {

    /**
     * Held weakly so this native listener does not keep the overlay alive. Once the overlay is
     * collected, both taps are dropped without reaching the wrapped listener.
     */
    private val overlayRef = WeakReference(_BarcodeCountBasicOverlay)

    override fun onExitButtonTapped(overlay: NativeBarcodeCountBasicOverlay) {
        overlayRef.get()?.let {
            // Resolves the public overlay for this native overlay through the cache, supplying the
            // weakly held overlay as the value to store, so the listener gets a consistent
            // instance.
            val instance: BarcodeCountBasicOverlay = proxyCache.getOrPut(NativeBarcodeCountBasicOverlay::class, null, overlay) {
                it
            }
            _BarcodeCountBasicOverlayUiListener.onExitButtonTapped(instance)
        }
    }

    override fun onListButtonTapped(overlay: NativeBarcodeCountBasicOverlay) {
        overlayRef.get()?.let {
            val instance: BarcodeCountBasicOverlay = proxyCache.getOrPut(NativeBarcodeCountBasicOverlay::class, null, overlay) {
                it
            }
            _BarcodeCountBasicOverlayUiListener.onListButtonTapped(instance)
        }
    }
}
