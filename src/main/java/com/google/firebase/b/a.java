/*
 * Provider whose a() gives the instance, which is made the first time it is asked for.
 */
package com.google.firebase.b;

/**
 * Gives an instance, made when first asked for.
 */
public interface a<T> {
    T a();
}
