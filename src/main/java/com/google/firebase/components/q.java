/*
 * Unchecked exception for dependencies that cannot be met; i throws it on a dependency cycle.
 */
package com.google.firebase.components;

/**
 * Thrown when a component's dependencies cannot be satisfied.
 */
public class q extends RuntimeException {
    public q(String message) {
        super(message);
    }
}
