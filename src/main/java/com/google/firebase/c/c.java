/*
 * Wraps a single token string as a value object: equality, hash code and string form are each
 * computed from that token alone through the s helpers.
 */
package com.google.firebase.c;

import com.google.android.gms.common.internal.s;

public class c {
    private String a;

    public c(String token) {
        this.a = token;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof c)) {
            return false;
        }
        c other = (c) obj;
        return s.a(this.a, other.a);
    }

    public int hashCode() {
        return s.a(new Object[]{this.a});
    }

    public String toString() {
        return s.a(this).a("token", this.a).toString();
    }
}
