/*
 * Builds a dependency container from an event bus, the components of each registrar and any extra
 * components, then maps every interface a component lists to a provider for that component. The
 * constructor fills the provider map first and only afterwards checks that each required
 * dependency has a provider, so component order does not matter for that check. a(boolean) can
 * then visit eager components and release queued events, and b(Class) looks up providers.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.u;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class h extends a {
    private final Map<Class<?>, o<?>> providers = new HashMap<>();
    private final m c;
    private final List<b<?>> a;

    // Every required dependency of every component must be provided by some registered component.
    private void a() {
        for (b<?> component : this.a) {
            for (j dependency : component.b()) {
                if (dependency.b() && !this.providers.containsKey(dependency.a())) {
                    throw new q(String.format("Unsatisfied dependency for component %s: %s", component, dependency.a()));
                }
            }
        }
    }

    public h(Executor executor, Iterable<g> iterable, b<?>... additionalComponents) {
        this.c = new m(executor);
        List arrayList = new ArrayList();
        arrayList.add(b.a(this.c, m.class, com.google.firebase.a.d.class, com.google.firebase.a.c.class));
        for (g registrar : iterable) {
            arrayList.addAll(registrar.getComponents());
        }
        Collections.addAll(arrayList, additionalComponents);
        // The stored list is what i.a returns for all gathered components, made read-only so it
        // cannot change once providers are built from it.
        this.a = Collections.unmodifiableList(i.a(arrayList));
        for (b<?> component : this.a) {
            a(component);
        }
        a();
    }

    private <T> void a(b<T> component) {
        o provider = new o(component.c(), new r(component, this));
        for (Class<? super T> anInterface : component.a()) {
            // When two components list the same interface, the one handled later replaces the
            // earlier provider in the map.
            this.providers.put(anInterface, provider);
        }
    }

    public void a(boolean includeConditional) {
        for (b<?> component : this.a) {
            // Components where e() is true are always visited; those where only f() is true are
            // visited just when includeConditional is set.
            if (component.e() || (component.f() && includeConditional)) {
                a(component.a().iterator().next());
            }
        }
        // Release events that were queued while components were being set up.
        this.c.a();
    }

    public <T> com.google.firebase.b.a<T> b(Class<T> anInterface) {
        u.a(anInterface, "Null interface requested.");
        return (com.google.firebase.b.a) this.providers.get(anInterface);
    }
}
