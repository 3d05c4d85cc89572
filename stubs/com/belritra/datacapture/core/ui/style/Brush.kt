// Stand-in for the core module's brush: the colours and stroke a shape is drawn with.
package com.belritra.datacapture.core.ui.style

data class Brush(val fillColor: Int, val strokeColor: Int, val strokeWidth: Float)
