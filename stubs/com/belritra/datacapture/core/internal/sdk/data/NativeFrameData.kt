// Stand-in for the native engine's frame: one object per camera frame, compared by identity.
package com.belritra.datacapture.core.internal.sdk.data

class NativeFrameData
