package com.belritra.datacapture.barcode.count.feedback

import com.belritra.datacapture.barcode.R
import com.belritra.datacapture.barcode.internal.sdk.feedback.BarcodeCountFeedbackDeserializer
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.common.feedback.ResourceSound
import com.belritra.datacapture.core.common.feedback.Vibration
import com.belritra.datacapture.core.json.JsonValue
import org.json.JSONObject

/**
 * BarcodeCountFeedback holds the success and failure [Feedback] of barcode count.
 */
class BarcodeCountFeedback private constructor(successFeedback: Feedback, failureFeedback: Feedback) {

    /** The [Feedback] emitted on success. Setting it releases the previous one. */
    var success: Feedback
        get() = successFeedback
        set(value) {
            // The replaced feedback is released before the swap, so callers must not keep using
            // the old instance afterwards.
            successFeedback.release()
            successFeedback = value
        }

    /** The [Feedback] emitted on failure. Setting it releases the previous one. */
    var failure: Feedback
        get() = failureFeedback
        set(value) {
            failureFeedback.release()
            failureFeedback = value
        }

    private var successFeedback: Feedback = successFeedback

    private var failureFeedback: Feedback = failureFeedback

    /**
     * Both feedbacks are built with a null vibration and a null sound.
     */
    constructor() : this(Feedback(null, null), Feedback(null, null))

    /**
     * Triggers the failure feedback.
     */
    internal fun emitFailure() {
        this.failureFeedback.emit()
    }

    /**
     * Triggers the success feedback.
     */
    internal fun emitSuccess() {
        this.successFeedback.emit()
    }

    /**
     * Each feedback's own JSON string is parsed and nested under "success" and "failure"; a string
     * that is not a JSON object makes JSONObject throw.
     */
    fun toJson(): String {
        return JSONObject().apply {
            put("success", JSONObject(successFeedback.toJson()))
            put("failure", JSONObject(failureFeedback.toJson()))
        }.toString()
    }

    companion object {

        /**
         * Returns a [BarcodeCountFeedback] with the default success and failure [Feedback].
         */
        @JvmStatic
        fun defaultFeedback(): BarcodeCountFeedback {
            // Both sides use the default vibration and differ only in the sound resource they
            // play.
            return BarcodeCountFeedback(
                successFeedback = Feedback(
                    Vibration.defaultVibration(),
                    ResourceSound(R.raw.barcode_count_success)
                ),
                failureFeedback = Feedback(
                    Vibration.defaultVibration(),
                    ResourceSound(R.raw.barcode_count_failure)
                )
            )
        }

        @JvmStatic
        fun fromJson(json: String): BarcodeCountFeedback {
            return BarcodeCountFeedbackDeserializer.fromJson(JsonValue(json))
        }
    }
}
