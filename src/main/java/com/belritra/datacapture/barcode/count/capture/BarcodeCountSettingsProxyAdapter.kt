/*
 * Implements the count settings proxy by forwarding each member to one NativeBarcodeCountSettings.
 * Symbology sets are converted to a HashSet by BarcodeNativeTypeFactory before they are handed to
 * the native settings. Getters return the native results without conversion. Symbology settings
 * wrappers go through a ProxyCache, so a lookup of a native object that is already cached can
 * return the existing SymbologySettings instead of converting again.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings
import com.belritra.datacapture.barcode.internal.sdk.BarcodeNativeTypeFactory
import com.belritra.datacapture.tools.internal.sdk.ProxyCache
import com.belritra.datacapture.tools.internal.sdk.getGlobalProxyCache

class BarcodeCountSettingsProxyAdapter(
    _NativeBarcodeCountSettings: NativeBarcodeCountSettings,
    internal val proxyCache: ProxyCache = getGlobalProxyCache()
) : BarcodeCountSettingsProxy {

    private val nativeSettings: NativeBarcodeCountSettings = _NativeBarcodeCountSettings

    override fun _impl(): NativeBarcodeCountSettings = nativeSettings

    override val enabledSymbologies: Set<Symbology>
        get() = nativeSettings.getEnabledSymbologies()

    override fun getSymbologySettings(symbology: Symbology): SymbologySettings {
        val nativeSymbologySettings = nativeSettings.getSymbologySettings(symbology)
        // The entry is keyed by the NativeSymbologySettings class and the native object, and the
        // lambda converts that native object into the SymbologySettings to store.
        return proxyCache.getOrPut(NativeSymbologySettings::class, null, nativeSymbologySettings) {
            BarcodeNativeTypeFactory.convert(nativeSymbologySettings)
        }
    }

    override fun enableSymbologies(symbologies: Set<Symbology>) {
        nativeSettings.enableSymbologies(BarcodeNativeTypeFactory.convertSymbologySetToHashSet(symbologies))
    }

    override fun setSymbologyEnabled(symbology: Symbology, enabled: Boolean) {
        // A single symbology is passed through as is, unlike the set-based setters.
        nativeSettings.setSymbologyEnabled(symbology, enabled)
    }

    override var filteredSymbologies: Set<Symbology>
        get() = nativeSettings.getFilteredSymbologies()
        set(symbologies) {
            nativeSettings.setFilteredSymbologies(BarcodeNativeTypeFactory.convertSymbologySetToHashSet(symbologies))
        }

    /**
     * Maps to the native getter and setter for whether tracked objects are unique.
     */
    override var trackUniqueBarcodes: Boolean
        get() = nativeSettings.areTrackedObjectsUnique()
        set(enabled) {
            nativeSettings.setTrackedObjectsAreUnique(enabled)
        }
}
