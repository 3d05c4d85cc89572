/*
 * Tests BarcodeCount's adapters against a native mode. Each test drives the native mode directly
 * and checks what the public listeners received: the mode they are handed, each session's frame id
 * and barcode changes, a reset, and the state changes with their frame. The listener registered in
 * init records every session and every observation start and stop for all the tests.
 */
package com.belritra.datacapture.barcode.count.capture

import com.belritra.datacapture.barcode.count.internal.module.capture.NativeBarcodeCount
import com.belritra.datacapture.barcode.count.internal.module.capture.NativeTrackedBarcode
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.data.FrameData
import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BarcodeCountTest {

    /**
     * Every test builds its own engine, mode and recording lists, so no recorded events carry over
     * between tests.
     */
    private val engine = NativeBarcodeCount()
    private val count = BarcodeCount(engine)
    private val sessions = mutableListOf<BarcodeCountSession>()
    /**
     * Each observation event is stored with the mode it came with, so the tests can check that it
     * is the same wrapper as count.
     */
    private val heard = mutableListOf<Pair<String, BarcodeCount>>()

    init {
        count.addListener(object : BarcodeCountListener {
            override fun onSessionUpdated(mode: BarcodeCount, session: BarcodeCountSession, data: FrameData) {
                // Fails inside the callback if the adapter hands over any object other than this
                // wrapper.
                assertSame(count, mode)
                sessions += session
            }

            override fun onObservationStarted(mode: BarcodeCount) {
                heard += "started" to mode
            }

            override fun onObservationStopped(mode: BarcodeCount) {
                heard += "stopped" to mode
            }
        })
    }

    /**
     * Every barcode has the same unit-square location, so only the identifiers differ and all
     * checks compare identifiers.
     */
    private fun barcodes(vararg ids: Int) =
        ids.map { NativeTrackedBarcode(it, Quadrilateral(Point(0f, 0f), Point(1f, 0f), Point(1f, 1f), Point(0f, 1f))) }

    /**
     * Reduces barcodes to their identifiers, in list order.
     */
    private fun ids(barcodes: List<TrackedBarcode>) = barcodes.map { it.identifier }

    @Test
    fun listenerHearsEachFrameAndTheObservation() {
        engine.startObservation()
        engine.reportFrame(barcodes(1), barcodes())
        engine.reportFrame(barcodes(1), barcodes())
        engine.stopObservation()
        assertEquals(listOf("started" to count, "stopped" to count), heard)
        // Sequence ids count up from 1 for each frame reported to a new engine.
        assertEquals(listOf(1L, 2L), sessions.map { it.frameSequenceId })
    }

    @Test
    fun sessionReportsChangesAgainstTheFrameBeforeAndResets() {
        // Frame 1 has 1 and 2 scanned and 7 unscanned. Frame 2 has 2 and 3 scanned and 8 and 9
        // unscanned, so against frame 1, 3 is added, 2 is updated and 1 is removed.
        engine.reportFrame(barcodes(1, 2), barcodes(7))
        engine.reportFrame(barcodes(2, 3), barcodes(8, 9))
        val session = sessions[1]
        assertEquals(listOf(3), ids(session.get_addedTrackedBarcodes()))
        assertEquals(listOf(2), ids(session.get_updatedTrackedBarcodes()))
        assertEquals(listOf(1), session.get_removedTrackedBarcodes())
        assertEquals(listOf(8, 9), ids(session.get_unscannedTrackedBarcodes()))
        // The tracked map holds only the ids scanned in frame 2, each key mapping to its own
        // identifier.
        assertEquals(mapOf(2 to 2, 3 to 3), session.trackedBarcodes.mapValues { it.value.identifier })
        // After reset the session forgets 2 and 3, so frame 3 reports both of them as added again
        // and removes nothing.
        session.reset()
        engine.reportFrame(barcodes(2, 3), barcodes())
        assertEquals(listOf(2, 3), ids(sessions[2].get_addedTrackedBarcodes()))
        assertEquals(listOf<Int>(), sessions[2].get_removedTrackedBarcodes())
    }

    @Test
    fun stateListenerHearsStatesWithTheirFrameAndMode() {
        // Each change is recorded as a list of the old state, the new state, the frame and the
        // mode.
        val changes = mutableListOf<List<Any>>()
        count.addStateListener(object : BarcodeCountStateListener {
            override fun onStateChanged(
                oldState: BarcodeCountState,
                newState: BarcodeCountState,
                frameData: FrameData,
                mode: BarcodeCount
            ) {
                changes += listOf(oldState, newState, frameData, mode)
            }
        })
        val frame = NativeFrameData()
        // The same native frame is reported for both changes, which lets the test check that it
        // maps to one public FrameData.
        engine.changeState(BarcodeCountState.SCANNING, frame)
        engine.changeState(BarcodeCountState.IDLE, frame)
        // Subtracting the element at index 2 removes the frame, so only the states and the mode
        // are compared. The first change goes from IDLE to SCANNING.
        assertEquals(listOf(BarcodeCountState.IDLE, BarcodeCountState.SCANNING, count), changes[0] - changes[0][2])
        assertEquals(listOf(BarcodeCountState.SCANNING, BarcodeCountState.IDLE, count), changes[1] - changes[1][2])
        // Both changes give the same FrameData object, because the native frame is the same.
        assertSame(changes[0][2], changes[1][2])
    }
}
