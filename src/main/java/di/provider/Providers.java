/*
 * Exposes a single static Provider, which starts as a NullProvider built with a null dependency.
 */
package di.provider;

public final class Providers {

  public static Provider getProvider() {
    return provider;
  }

  private static final Provider EMPTY_PROVIDER = new NullProvider(null);
  private static volatile Provider provider = EMPTY_PROVIDER;
}
