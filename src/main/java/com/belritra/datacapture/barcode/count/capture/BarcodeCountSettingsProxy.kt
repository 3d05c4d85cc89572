package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.capture.SymbologySettings
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSettings
import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.tools.internal.sdk.NativeImpl
import com.belritra.datacapture.tools.internal.sdk.ProxyAdapter
import com.belritra.datacapture.tools.internal.sdk.ProxyFunction

/**
 * A settings object that holds information about the Barcode Count configuration.
 *
 * You can configure Barcode Count by:
 *      - Choosing the barcode symbologies to scan.
 *      - Modifying the symbology-specific settings.
 *      - Deciding if tracked barcodes are unique or not.
 */
@ProxyAdapter(
    value = NativeBarcodeCountSettings::class
)
/**
 * Each member maps to a native call; nativeName is given only where the native method name differs
 * from the Kotlin name.
 */
interface BarcodeCountSettingsProxy {

    @NativeImpl
    fun _impl(): NativeBarcodeCountSettings

    /**
     * The set of Symbologies that will be reported during Barcode Count recognition.
     */
    @get:ProxyFunction(
        nativeName = "getEnabledSymbologies",
        property = "enabledSymbologies"
    )
    /**
     * Read-only here; the set changes through enableSymbologies or setSymbologyEnabled.
     */
    val enabledSymbologies: Set<Symbology>

    /**
     * Settings for the given symbology.
     */
    @ProxyFunction
    fun getSymbologySettings(
        symbology: Symbology
    ): SymbologySettings

    /**
     * Enables the given symbologies.
     */
    @ProxyFunction
    fun enableSymbologies(
        symbologies: Set<Symbology>
    )

    /**
     * Sets whether this symbology should be reported during barcode count recognition.
     */
    @ProxyFunction
    fun setSymbologyEnabled(
        symbology: Symbology,
        enabled: Boolean
    )

    /**
     * Barcodes that match any symbology in the given set are not reported by Barcode Count.
     */
    @get:ProxyFunction(
        property = "filteredSymbologies"
    )
    /**
     * Setting this replaces the whole filtered set with the one passed in.
     */
    @set:ProxyFunction(
        property = "filteredSymbologies"
    )
    var filteredSymbologies: Set<Symbology>

    /**
     * Whether tracked barcodes should be considered unique.
     */
    @get:ProxyFunction(
        nativeName = "areTrackedObjectsUnique",
        property = "trackUniqueBarcodes"
    )
    /**
     * The native accessors are named after tracked objects, while the Kotlin property says
     * barcodes; both refer to the same flag.
     */
    @set:ProxyFunction(
        nativeName = "setTrackedObjectsAreUnique",
        property = "trackUniqueBarcodes"
    )
    var trackUniqueBarcodes: Boolean
}
