/*
 * Closeable whose factory ignores both arguments and hands back one shared instance. Its close
 * does nothing, so callers may close it any number of times.
 */
package di.provider;

import androidx.annotation.Nullable;

import java.io.Closeable;

public final class SharedCloseable implements Closeable {

  private SharedCloseable(boolean stopsDependencies, @Nullable DependencyScope scope) {}

  public static SharedCloseable get(
      boolean stopsDependencies, @Nullable PayModuleProvider dependency) {
    return EMPTY;
  }

  @Override
  public final void close() {}

  private static final SharedCloseable EMPTY = new SharedCloseable(false, null);
}
