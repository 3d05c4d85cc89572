// Stand-in for the core module's marker of classes that tests may mock.
package com.belritra.datacapture.core.internal.sdk.annotations

annotation class Mockable
