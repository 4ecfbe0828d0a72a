/*
 * Marker interfaces adding nothing to TabCallbacks, one nested for child tabs.
 */
package app.listeners

interface TabListener : TabCallbacks {
    interface ChildTabListener : TabCallbacks
}
