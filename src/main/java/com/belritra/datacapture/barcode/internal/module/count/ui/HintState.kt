/*
 * Three singleton states, so == and when compare them by identity. PrimaryGuidanceView hides
 * itself only for Hidden.
 */
package com.belritra.datacapture.barcode.internal.module.count.ui

sealed class HintState {

    object MoveCloser : HintState()

    object MoveAway : HintState()

    object Hidden : HintState()
}
