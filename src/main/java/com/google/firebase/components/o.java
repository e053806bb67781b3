/*
 * Holds one lazily made instance: the first a() call runs the factory with the container and keeps
 * the result, and later calls return it. Double-checked locking on a volatile field lets calls
 * after creation skip the lock and still see the finished instance.
 */
package com.google.firebase.components;

import java.util.function.Function;

/**
 * Creates its instance once, on the first call, from the factory and the container.
 */
final class o<T> implements com.google.firebase.b.a<T> {
    private final Function<a, T> a;
    private final a b;
    private volatile T c;

    o(Function<a, T> factory, a container) {
        this.a = factory;
        this.b = container;
    }

    public T a() {
        T instance = this.c;
        if (instance == null) {
            synchronized (this) {
                // Read again under the lock, because another thread may have made the instance
                // while this one waited. A null result is not kept, so the next call runs the
                // factory again.
                instance = this.c;
                if (instance == null) {
                    instance = this.a.apply(this.b);
                    this.c = instance;
                }
            }
        }
        return instance;
    }
}
