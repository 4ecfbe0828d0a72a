/*
 * Contract with one method that returns a V for a receiver and the property being read.
 */
package app.delegate

import kotlin.reflect.KProperty

interface ReadOnlyProperty<T, V> {
    fun getValue(thisRef: T, property: KProperty<*>): V

}
