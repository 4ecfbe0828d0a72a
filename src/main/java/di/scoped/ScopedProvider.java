/*
 * Caches the first value a wrapped TypedProvider returns, so later get calls return it without
 * calling that provider again. Reads are double-checked: the volatile cache is checked once
 * without a lock and once inside it. of() returns an argument that is already a ScopedProvider
 * unchanged.
 */
package di.scoped;

public final class ScopedProvider<T> implements TypedProvider<T> {

  /**
   * Sentinel distinct from any provided value, so a null result is cached as well.
   */
  private static final Object UNINITIALIZED = new Object();
  private volatile Object cached = UNINITIALIZED;
  private volatile TypedProvider<T> provider;

  @SuppressWarnings("unchecked")
  public static <P extends TypedProvider<T>, T> TypedProvider<T> of(P provider) {
    NullChecks.checkNotNull(provider);
    if (provider instanceof ScopedProvider) {
      return provider;
    }
    return new ScopedProvider<>(provider);
  }

  private ScopedProvider(TypedProvider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    Object result = cached;

    if (result == UNINITIALIZED) {
      synchronized (this) {
        if ((result = cached) == UNINITIALIZED) {
          result = provider.get();
          cached = resolve(cached, result);
          // Dropping the provider after caching lets it be collected. If provider.get throws,
          // cached stays unset and the next call retries.
          provider = null;
        }
      }
    }
    return (T) result;
  }

  /**
   * Throws when a re-entrant get on the same thread has already cached a different object.
   */
  private static Object resolve(Object currentInstance, Object newInstance) {
    if (currentInstance == UNINITIALIZED || currentInstance == newInstance) {
      return newInstance;
    }
    throw new IllegalStateException(
        "Scoped provider was invoked recursively returning different results: "
            + currentInstance
            + " & "
            + newInstance
            + ". This is likely due to a circular dependency.");
  }
}
