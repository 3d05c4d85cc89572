// Stand-in for the native engine's count settings: one settings object per symbology, the
// filtered set and the unique flag.
package com.belritra.datacapture.barcode.count.internal.module.capture

import com.belritra.datacapture.barcode.data.Symbology
import com.belritra.datacapture.barcode.internal.module.capture.NativeSymbologySettings

class NativeBarcodeCountSettings {

    private val symbologySettings = HashMap<Symbology, NativeSymbologySettings>()
    private var filteredSymbologies: Set<Symbology> = emptySet()
    private var trackedObjectsAreUnique = false

    fun getSymbologySettings(symbology: Symbology): NativeSymbologySettings =
        symbologySettings.getOrPut(symbology) { NativeSymbologySettings(symbology) }

    fun getEnabledSymbologies(): Set<Symbology> =
        symbologySettings.values.filter { it.isEnabled }.map { it.symbology }.toSet()

    fun enableSymbologies(symbologies: HashSet<Symbology>) {
        symbologies.forEach { setSymbologyEnabled(it, true) }
    }

    fun setSymbologyEnabled(symbology: Symbology, enabled: Boolean) {
        getSymbologySettings(symbology).isEnabled = enabled
    }

    fun getFilteredSymbologies(): Set<Symbology> = filteredSymbologies

    fun setFilteredSymbologies(symbologies: HashSet<Symbology>) {
        filteredSymbologies = symbologies.toSet()
    }

    fun areTrackedObjectsUnique(): Boolean = trackedObjectsAreUnique

    fun setTrackedObjectsAreUnique(unique: Boolean) {
        trackedObjectsAreUnique = unique
    }
}
