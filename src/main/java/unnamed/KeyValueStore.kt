/*
 * Store of SearchKeyValue entries, read, written and removed by string key.
 */
package unnamed

interface KeyValueStore {

    fun get(key: String): SearchKeyValue?

    fun getAll(keys: List<String>): List<SearchKeyValue>

    fun put(searchKeyValue: SearchKeyValue)

    fun remove(key: String)
}
