/*
 * Pairs a search key with an optional value that may be null.
 */
package unnamed

class SearchKeyValue(val key: String, val value: String?) {
  companion object
}
