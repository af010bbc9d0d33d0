/*
 * Process-wide cache of StaticLayout objects by string key; it holds at most 50 and evicts the
 * least recently used one beyond that.
 */
package unnamed

import android.text.StaticLayout
import android.util.LruCache

object TextLayoutCache {
    private val cache: LruCache<String, StaticLayout> = LruCache<String, StaticLayout>(50)
    fun getLayout(key: String): StaticLayout? = cache.get(key)

    fun putLayout(key: String, staticLayout: StaticLayout) {
        cache.put(key, staticLayout)
    }
}
