/*
 * Looks up instances by interface: a(Class) asks the subclass's b(Class) for the provider, then
 * lets that provider give the instance.
 */
package com.google.firebase.components;

/**
 * A container of components: each interface is reached through its provider.
 */
public abstract class a {
    /**
     * Gives the instance behind the interface's provider, or null when no component provides it.
     */
    public <T> T a(Class<T> anInterface) {
        com.google.firebase.b.a<T> provider = b(anInterface);
        // A missing provider gives null rather than an exception; otherwise the provider alone
        // decides whether the instance is new or reused.
        return provider == null ? null : provider.a();
    }

    public abstract <T> com.google.firebase.b.a<T> b(Class<T> anInterface);
}
