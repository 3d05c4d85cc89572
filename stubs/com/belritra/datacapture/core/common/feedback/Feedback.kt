// Plain stand-in for the core module's feedback, which drives the device's sound and vibration:
// emit() and release() only leave a mark that can be read back.
package com.belritra.datacapture.core.common.feedback

import org.json.JSONObject

class Feedback(val vibration: Vibration?, val sound: ResourceSound?) {

    var emitCount = 0
        private set
    var isReleased = false
        private set

    fun emit() {
        emitCount++
    }

    fun release() {
        isReleased = true
    }

    fun toJson(): String = JSONObject().apply {
        vibration?.let { put("vibration", "default") }
        sound?.let { put("sound", it.resId) }
    }.toString()

    companion object {

        @JvmStatic
        fun fromJson(json: String): Feedback = JSONObject(json).let {
            Feedback(
                if (it.has("vibration")) Vibration.defaultVibration() else null,
                if (it.has("sound")) ResourceSound(it.getInt("sound")) else null
            )
        }
    }
}

class Vibration private constructor() {

    companion object {

        @JvmStatic
        fun defaultVibration() = Vibration()
    }
}

data class ResourceSound(val resId: Int)
