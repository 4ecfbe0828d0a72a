/*
 * Marker interface that extends TypedProvider and adds no members.
 */
package di.scoped;

public interface ScopedProviderType<T> extends TypedProvider<T> {
}
