/*
 * Checks the count mode's feedback pair: the default success and failure sounds, a JSON round
 * trip, that assigning a new success feedback releases only the one it replaces, that each emit
 * reaches only its own side, and that JSON with no failure entry still reads back.
 */
package com.belritra.datacapture.barcode.count.feedback

import com.belritra.datacapture.barcode.R
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.ResourceSound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BarcodeCountFeedbackTest {

    /**
     * JUnit builds a new instance for each test, so every test starts from fresh defaults with no
     * emits and nothing released.
     */
    private val feedback = BarcodeCountFeedback.defaultFeedback()

    @Test
    fun defaultFeedbackIsReplacedEmittedAndSavedToJson() {
        assertEquals(ResourceSound(R.raw.barcode_count_success), feedback.success.sound)
        assertEquals(ResourceSound(R.raw.barcode_count_failure), feedback.failure.sound)

        val json = feedback.toJson()
        // Compares the JSON text of both, so the check needs no equality on the feedback objects.
        assertEquals(json, BarcodeCountFeedback.fromJson(json).toJson())

        val oldSuccess = feedback.success
        val failure = feedback.failure
        feedback.success = Feedback(null, null)
        // Replacing success must release the object it replaces and must leave failure untouched.
        assertTrue(oldSuccess.isReleased)
        assertFalse(failure.isReleased)
    }

    @Test
    fun eachSideEmitsOnlyItsOwnFeedback() {
        feedback.emitSuccess()
        assertEquals(listOf(1, 0), listOf(feedback.success.emitCount, feedback.failure.emitCount))
        feedback.emitFailure()
        assertEquals(listOf(1, 1), listOf(feedback.success.emitCount, feedback.failure.emitCount))
    }

    @Test
    fun emptyFeedbackAndJsonWithoutFailureReadBack() {
        val empty = BarcodeCountFeedback()
        assertEquals(empty.toJson(), BarcodeCountFeedback.fromJson(empty.toJson()).toJson())
        // Embeds the default success's own JSON under a lone success key; the absent failure key
        // must read back as a feedback with no sound, not as an error.
        val successOnly = BarcodeCountFeedback.fromJson("""{"success":${feedback.success.toJson()}}""")
        assertEquals(ResourceSound(R.raw.barcode_count_success), successOnly.success.sound)
        assertNull(successOnly.failure.sound)
    }
}
