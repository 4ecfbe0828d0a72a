/*
 * Adds no members of its own; implementers supply getValue from the interface it extends.
 */
package app.delegate

import kotlin.properties.ReadOnlyProperty

interface ReadOnlyDelegate<T, V> : ReadOnlyProperty<T, V>
