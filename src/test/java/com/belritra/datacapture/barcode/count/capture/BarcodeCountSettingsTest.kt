/*
 * Checks the settings proxy over native count settings: enabling a set of symbologies and then
 * disabling one, replacing the filtered set, switching unique tracking on and off, and that the
 * per-symbology settings are the same object on each lookup and reflect the enabled state.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCountSettings
import com.belritra.datacapture.barcode.data.Symbology
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class BarcodeCountSettingsTest {

    @Test
    fun configuresSymbologiesAndUniqueTracking() {
        val settings = BarcodeCountSettingsProxyAdapter(NativeBarcodeCountSettings())
        // Enabling EAN13_UPCA and CODE128 and then disabling CODE128 leaves only EAN13_UPCA
        // enabled.
        settings.enableSymbologies(setOf(Symbology.EAN13_UPCA, Symbology.CODE128))
        settings.setSymbologyEnabled(Symbology.CODE128, false)
        assertEquals(setOf(Symbology.EAN13_UPCA), settings.enabledSymbologies)

        settings.filteredSymbologies = setOf(Symbology.QR, Symbology.CODE128)
        // The second assignment replaces the first rather than adding to it, so CODE128 is no
        // longer filtered.
        settings.filteredSymbologies = setOf(Symbology.QR)
        assertEquals(setOf(Symbology.QR), settings.filteredSymbologies)

        settings.trackUniqueBarcodes = true
        assertTrue(settings.trackUniqueBarcodes)
        settings.trackUniqueBarcodes = false
        assertFalse(settings.trackUniqueBarcodes)

        val ean = settings.getSymbologySettings(Symbology.EAN13_UPCA)
        // Two lookups for the same symbology give the same object, so a change made through one is
        // seen through the other.
        assertSame(ean, settings.getSymbologySettings(Symbology.EAN13_UPCA))
        assertEquals(Symbology.EAN13_UPCA, ean.symbology)
        assertTrue(ean.isEnabled)
        // The settings for CODE128 read as disabled, as set by the setSymbologyEnabled call above.
        assertFalse(settings.getSymbologySettings(Symbology.CODE128).isEnabled)
    }
}
