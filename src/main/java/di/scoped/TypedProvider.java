package di.scoped;

import inject.InstanceProvider;

/**
 * Declares nothing beyond InstanceProvider.
 */
public interface TypedProvider<T> extends InstanceProvider<T> {
}
