/*
 * Generic TypedMarker<T> extends Marker and adds no members.
 */
package unnamed

interface TypedMarker<T> : Marker
