/*
 * Describes one dependency on an interface with two int flags. The factory a(Class) creates a
 * required, direct one, since b() is true when the required flag is 1 and c() is true when the
 * direct flag is 0.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.u;

public final class j {
    private final Class<?> a;
    private final int c;
    private final int b;

    private j(Class<?> anInterface, int required, int direct) {
        this.a = u.a(anInterface, "Null dependency anInterface.");
        this.b = required;
        this.c = direct;
    }

    public static j a(Class<?> anInterface) {
        return new j(anInterface, 1, 0);
    }

    public Class<?> a() {
        return this.a;
    }

    public boolean b() {
        return this.b == 1;
    }

    public boolean c() {
        return this.c == 0;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof j)) {
            return false;
        }
        j other = (j) obj;
        return this.a == other.a && this.b == other.b && this.c == other.c;
    }

    public int hashCode() {
        // Mixes the class hash with both flags through the 1000003 multiplier, so dependencies
        // that are equal under equals() share a hash.
        return ((((this.a.hashCode() ^ 1000003) * 1000003) ^ this.b) * 1000003) ^ this.c;
    }

    public String toString() {
        return "Dependency{anInterface=" + this.a + ", required=" + (this.b == 1) + ", direct=" + (this.c == 0) + "}";
    }
}
