/*
 * Routes events to subscribed handlers, each run on the executor given when it subscribed. Until
 * a() is called, published events are queued rather than delivered; a() takes the queue under the
 * lock and then delivers each event outside it, after which publishing dispatches at once.
 * Handlers are kept per type in concurrent maps, so iterating them outside the lock tolerates
 * subscriptions made at the same time.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.u;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class m implements com.google.firebase.a.c, com.google.firebase.a.d {
    private final Executor c;
    // Holds published events until a() is called; null afterwards.
    private Queue<com.google.firebase.a.a<?>> b = new ArrayDeque<>();
    /**
     * Maps each event type to its handlers; subscribing the same handler again for a type replaces
     * its executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.a.b<Object>, Executor>> a = new HashMap();

    private synchronized Set<Map.Entry<com.google.firebase.a.b<Object>, Executor>> b(com.google.firebase.a.a<?> event) {
        Map<com.google.firebase.a.b<Object>, Executor> map = this.a.get(event.a());
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    void a() {
        Queue<com.google.firebase.a.a<?>> queue;
        synchronized (this) {
            // Only the first call finds a queue; later calls see null and deliver nothing.
            if (this.b != null) {
                queue = this.b;
                this.b = null;
            } else {
                queue = null;
            }
        }
        if (queue != null) {
            for (com.google.firebase.a.a<?> event : queue) {
                a(event);
            }
        }
    }

    public void a(com.google.firebase.a.a<?> event) {
        u.a(event);
        synchronized (this) {
            if (this.b != null) {
                this.b.add(event);
                return;
            }
        }
        for (Map.Entry<com.google.firebase.a.b<Object>, Executor> entry : b(event)) {
            // Each handler gets its own task on its executor, so when a handler runs depends on
            // that executor.
            entry.getValue().execute(() -> ((com.google.firebase.a.b) entry.getKey()).a(event));
        }
    }

    m(Executor executor) {
        this.c = executor;
    }

    public <T> void a(Class<T> type, com.google.firebase.a.b<? super T> handler) {
        a(type, this.c, handler);
    }

    public synchronized <T> void a(Class<T> type, Executor executor, com.google.firebase.a.b<? super T> handler) {
        u.a(type);
        u.a(handler);
        u.a(executor);
        if (!this.a.containsKey(type)) {
            this.a.put(type, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.a.get(type)).put(handler, executor);
    }
}
