/*
 * Builds PayModuleProvider registrations that each add one NamedDependency to the set keyed by
 * NamedDependency.class. A fixed name/version pair is registered directly. The context variant
 * declares Context as required and computes the second value only when the scope supplies that
 * Context.
 */
package dependency;

import components.Dependencies;
import components.DependencyScope;
import components.PayModuleProvider;

import android.content.Context;

public class ComponentFactory {

    public static PayModuleProvider<?> createNamedComponent(String str, String str2) {
        return PayModuleProvider.intoSet(NamedDependency.create(str, str2), NamedDependency.class);
    }

    public static PayModuleProvider<?> createContextComponent(final String name, final NameProvider<Context> nameProvider) {
        return PayModuleProvider.intoSetBuilder(NamedDependency.class)
                .add(Dependencies.required(Context.class))
                .factory(scope -> createWithContext(name, nameProvider, scope))
                .build();
    }

    private static NamedDependency createWithContext(String name, NameProvider nameProvider, DependencyScope scope) {
        // The Context can be read from the scope here because createContextComponent declared it
        // as a required dependency of this factory.
        return NamedDependency.create(name, nameProvider.provideName((Context) scope.get(Context.class)));
    }

    public interface NameProvider<T> {

        String provideName(T t);
    }
}
