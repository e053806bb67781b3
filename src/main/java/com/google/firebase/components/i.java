/*
 * Sorts components by a depth-first walk. A first pass maps each interface to the components that
 * list it. Then each component, taken in list order, is placed after the providers of its
 * dependencies. A per-component state map marks the components still in progress, so reaching one
 * of them again before it is placed means a cycle, which is reported as q.
 */
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders components so that each comes after every component that provides one of its
 * dependencies. Otherwise the given order is kept.
 */
final class i {
    private i() {
    }

    static List<b<?>> a(List<b<?>> components) {
        // A component listing two interfaces appears under both; an interface listed by several
        // components keeps all of them, in list order.
        Map<Class<?>, List<b<?>>> providers = new HashMap<>();
        for (b<?> component : components) {
            for (Class<?> anInterface : component.a()) {
                providers.computeIfAbsent(anInterface, key -> new ArrayList<>()).add(component);
            }
        }
        List<b<?>> sorted = new ArrayList<>();
        // Absent: not seen yet; FALSE: its dependencies are being placed; TRUE: placed.
        Map<b<?>, Boolean> placed = new IdentityHashMap<>();
        // Visiting in input order keeps that order wherever dependencies allow. Example: [car
        // needing Engine, engine] gives [engine, car], because car's walk places engine first.
        for (b<?> component : components) {
            a(component, providers, placed, sorted);
        }
        return sorted;
    }

    private static void a(b<?> component, Map<Class<?>, List<b<?>>> providers, Map<b<?>, Boolean> placed, List<b<?>> sorted) {
        Boolean state = placed.get(component);
        // Already placed: skipping it keeps each component once in the result, even when several
        // dependents reach it.
        if (Boolean.TRUE.equals(state)) {
            return;
        }
        // FALSE means the component is still on the current walk. Example: car needs Engine and
        // engine needs Car; car is marked FALSE, the walk reaches engine, then reaches car again
        // while it is still FALSE, so this throws.
        if (state != null) {
            throw new q("Dependency cycle detected: " + component);
        }
        placed.put(component, false);
        for (j dependency : component.b()) {
            // A dependency that no component provides gives the empty list, and it is passed over
            // here without error.
            for (b<?> provider : providers.getOrDefault(dependency.a(), Collections.emptyList())) {
                a(provider, providers, placed, sorted);
            }
        }
        // Post-order: a component is added only after all its providers, which is what puts the
        // providers earlier in the list.
        placed.put(component, true);
        sorted.add(component);
    }
}
