/*
 * A Button set up only with the list label from string resources.
 */
package com.belritra.datacapture.barcode

import android.content.Context
import android.widget.Button

/**
 * The bottom left button, which opens the list.
 */
class LeftButton(context: Context) : Button(context) {

    init {
        setText(R.string.barcode_count_list)
    }
}
