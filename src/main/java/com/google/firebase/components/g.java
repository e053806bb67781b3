/*
 * Supplies a list of components for the runtime to register.
 */
package com.google.firebase.components;

import java.util.List;

/**
 * Hands its components to the runtime.
 */
public interface g {
    List<b<?>> getComponents();
}
