/*
 * A Button set up only with the exit label from string resources.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.widget.Button

/**
 * The bottom right button, which exits counting.
 */
class RightButton(context: Context) : Button(context) {

    init {
        setText(R.string.barcode_count_exit)
    }
}
