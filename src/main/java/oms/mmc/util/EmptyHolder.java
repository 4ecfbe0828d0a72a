/*
 * A final class with no fields or methods.
 */
package oms.mmc.util;

public final class EmptyHolder {
}
