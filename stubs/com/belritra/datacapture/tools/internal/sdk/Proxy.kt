// Stand-in for the proxy tools module, which can't be had: the annotations the proxies carry and
// the cache that maps native objects to their public wrappers.
package com.belritra.datacapture.tools.internal.sdk

import java.util.WeakHashMap
import kotlin.reflect.KClass

annotation class ProxyFunction(val nativeName: String = "", val property: String = "")

annotation class ProxyAdapter(val value: KClass<*>)

annotation class ProxyReversedAdapter(val owner: KClass<*>, val value: KClass<*>)

annotation class NativeImpl

/**
 * Keeps one wrapper per native class, key and source object; a source that is collected takes
 * its wrappers with it.
 */
class ProxyCache {

    private val entries = WeakHashMap<Any, MutableMap<Pair<KClass<*>, Any?>, Any>>()

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrPut(nativeClass: KClass<*>, key: Any? = null, source: Any, factory: () -> T): T =
        entries.getOrPut(source) { HashMap() }.getOrPut(nativeClass to key, factory) as T
}

@JvmField
val globalProxyCache = ProxyCache()

fun getGlobalProxyCache(): ProxyCache = globalProxyCache
