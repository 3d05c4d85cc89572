/*
 * Builds a BarcodeCountFeedback from JSON, starting from an empty one and replacing only the sides
 * that are present.
 */
package com.belritra.datacapture.barcode.internal.sdk.feedback

import com.belritra.datacapture.barcode.count.feedback.BarcodeCountFeedback
import com.belritra.datacapture.core.common.feedback.Feedback
import com.belritra.datacapture.core.json.JsonValue

/**
 * Reads what BarcodeCountFeedback.toJson writes. A side that is missing keeps the empty feedback.
 */
object BarcodeCountFeedbackDeserializer {

    fun fromJson(json: JsonValue): BarcodeCountFeedback = BarcodeCountFeedback().apply {
        // optJSONObject returns null for a missing key, so that side is left as it was. A present
        // side is written back out as a string and parsed by Feedback.fromJson.
        json.jsonObject.optJSONObject("success")?.let { success = Feedback.fromJson(it.toString()) }
        json.jsonObject.optJSONObject("failure")?.let { failure = Feedback.fromJson(it.toString()) }
    }
}
