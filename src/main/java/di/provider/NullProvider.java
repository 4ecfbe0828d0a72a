/*
 * Provider implementation that ignores its constructor argument and declares no members.
 */
package di.provider;

final class NullProvider implements Provider {

  NullProvider(NamedDependency dependency) {}
}
