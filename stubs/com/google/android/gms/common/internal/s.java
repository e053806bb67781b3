// Stand-in for the Play services helper of the same name: equality, hash and text of values.
package com.google.android.gms.common.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class s {
    private s() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int a(Object... values) {
        return Arrays.hashCode(values);
    }

    public static ToStringHelper a(Object object) {
        return new ToStringHelper(object);
    }

    /** Collects name=value fields and prints them after the object's simple class name. */
    public static final class ToStringHelper {
        private final Object object;
        private final List<String> fields = new ArrayList<>();

        ToStringHelper(Object object) {
            this.object = object;
        }

        public ToStringHelper a(String name, Object value) {
            fields.add(name + "=" + value);
            return this;
        }

        public String toString() {
            return object.getClass().getSimpleName() + "{" + String.join(", ", fields) + "}";
        }
    }
}
