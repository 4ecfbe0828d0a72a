package di.scoped;

/**
 * The null check that ScopedProvider.of makes on the provider it wraps.
 */
final class NullChecks {

  private NullChecks() {}

  static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
