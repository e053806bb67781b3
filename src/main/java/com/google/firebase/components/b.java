/*
 * Describes one component as immutable data: the interfaces it is reached by, the dependency
 * entries it needs, an int eagerness, and a factory that takes a container and returns the
 * instance. Both sets are copied when the component is built, so later changes to the caller's
 * collections don't reach it, and the accessors return read-only views of those copies.
 */
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * A component: the interfaces it provides, the dependencies it needs, the factory that makes its
 * instance from a container, and when it is started.
 */
public final class b<T> {
    /** Eagerness: created on first use only. */
    public static final int LAZY = 0;
    /** Eagerness: started by every h.a(boolean). */
    public static final int ALWAYS_EAGER = 1;
    /** Eagerness: started only by h.a(true). */
    public static final int EAGER_WHEN_ASKED = 2;

    /**
     * Kept in the order the interfaces were listed; a class listed twice is kept once, because the
     * LinkedHashSet drops duplicates.
     */
    private final Set<Class<? super T>> a;
    private final Set<j> b;
    /**
     * One of LAZY, ALWAYS_EAGER or EAGER_WHEN_ASKED; any other value makes both e() and f() false,
     * as LAZY does.
     */
    private final int c;
    private final Function<a, T> d;

    @SafeVarargs
    public b(Function<a, T> factory, int eagerness, Set<j> dependencies, Class<? super T>... interfaces) {
        this.a = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(interfaces)));
        this.b = Collections.unmodifiableSet(new LinkedHashSet<>(dependencies));
        this.c = eagerness;
        this.d = factory;
    }

    /**
     * A lazy component without dependencies that always gives the given instance.
     */
    @SafeVarargs
    public static <T> b<T> a(T instance, Class<? super T>... interfaces) {
        // The factory ignores the container it is given and returns the same instance on every
        // call, so a lookup of any listed interface gives that one object.
        return new b<>(container -> instance, LAZY, Collections.emptySet(), interfaces);
    }

    public Set<Class<? super T>> a() {
        return this.a;
    }

    public Set<j> b() {
        return this.b;
    }

    public Function<a, T> c() {
        return this.d;
    }

    public boolean e() {
        return this.c == ALWAYS_EAGER;
    }

    public boolean f() {
        return this.c == EAGER_WHEN_ASKED;
    }

    public String toString() {
        // Prints the eagerness as its number, e.g. "{1, deps=[]}" for an always-eager component
        // without dependencies.
        return "Component<" + this.a + ">{" + this.c + ", deps=" + this.b + "}";
    }
}
