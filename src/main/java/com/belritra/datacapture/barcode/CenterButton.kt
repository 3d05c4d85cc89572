/*
 * A Button that shows the shutter label from string resources. setVisible uses GONE, so when
 * hidden it also gives up its layout space.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.widget.Button

/**
 * The bottom centre button, the shutter.
 */
class CenterButton(context: Context) : Button(context) {

    init {
        setText(R.string.barcode_count_shutter)
    }

    fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}
