/*
 * Publishing side: hands one event to the handlers subscribed to its type.
 */
package com.google.firebase.a;

/**
 * Publishes events to the handlers subscribed to their type.
 */
public interface c {
    void a(a<?> event);
}
