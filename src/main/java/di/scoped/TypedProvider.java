package di.scoped;

import javax.inject.Provider;

/**
 * Declares nothing beyond Provider.
 */
public interface TypedProvider<T> extends Provider<T> {
}
