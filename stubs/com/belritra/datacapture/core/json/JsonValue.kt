// Stand-in for the core module's JSON value: a parsed JSON object.
package com.belritra.datacapture.core.json

import org.json.JSONObject

class JsonValue(json: String) {

    val jsonObject = JSONObject(json)
}
