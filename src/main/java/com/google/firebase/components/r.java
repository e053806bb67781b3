package com.google.firebase.components;

/**
 * The container handed to a component's factory: it gives only the interfaces that the component
 * declared as dependencies.
 */
final class r extends a {
    private final b<?> a;
    private final a b;

    r(b<?> component, a container) {
        this.a = component;
        this.b = container;
    }

    public <T> com.google.firebase.b.a<T> b(Class<T> anInterface) {
        for (j dependency : this.a.b()) {
            if (dependency.a() == anInterface) {
                return this.b.b(anInterface);
            }
        }
        throw new IllegalArgumentException("Attempting to request an undeclared dependency " + anInterface + ".");
    }
}
