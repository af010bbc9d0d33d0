/*
 * Merges PropertyReader and SharedValue over one value type into a single interface.
 */
package unnamed

interface PropertyDelegate<T, V> : PropertyReader<T, V>, SharedValue<V>
