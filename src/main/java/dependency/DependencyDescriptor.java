/*
 * Gathers every NamedDependency contributed to the set and reports them as one description string.
 * The set summary is built once in the constructor. The VersionRegistry is queried again on each
 * getDescription call, and its versions are appended after a space only when it has any.
 */
package dependency;

import components.Dependencies;
import components.DependencyScope;
import components.PayModuleProvider;

import java.util.Iterator;
import java.util.Set;

public class DependencyDescriptor implements Describable {

    private final String summary;
    private final VersionRegistry config;

    DependencyDescriptor(Set<NamedDependency> dependencies, VersionRegistry config) {
        this.summary = describe(dependencies);
        this.config = config;
    }

    public static PayModuleProvider<Describable> createComponent() {
        return PayModuleProvider.builder(Describable.class)
                .add(Dependencies.setOf(NamedDependency.class))
                .factory(DependencyDescriptor::createInstance)
                .build();
    }

    private static Describable createInstance(DependencyScope scope) {
        return new DependencyDescriptor(scope.setOf(NamedDependency.class), VersionRegistry.getInstance());
    }

    /**
     * Joins entries as name/version separated by single spaces, with no trailing space, in the set
     * iterator's order. For example, entries a at 1.0 and b at 2.0 give "a/1.0 b/2.0", and an
     * empty set gives "".
     */
    private static String describe(Set<NamedDependency> set) {
        StringBuilder builder = new StringBuilder();
        Iterator<NamedDependency> it = set.iterator();
        while (it.hasNext()) {
            NamedDependency dependency = it.next();
            builder.append(dependency.getName()).append('/').append(dependency.getVersion());
            if (it.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getDescription() {
        if (config.getVersions().isEmpty()) {
            return summary;
        }
        return summary + " " + describe(config.getVersions());
    }
}
