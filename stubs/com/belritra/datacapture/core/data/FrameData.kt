// Stand-in for the core module's public frame, a wrapper of the native frame.
package com.belritra.datacapture.core.data

import com.belritra.datacapture.core.internal.sdk.data.NativeFrameData

class FrameData internal constructor(internal val impl: NativeFrameData)
