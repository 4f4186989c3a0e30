/*
 * Pairs a field name with a map of properties keyed by class; equality and hashing use both parts,
 * so two descriptors with the same name but different properties are unequal.
 */
package app.descriptor;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/** Describes a field with a name and properties. */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String name) {
        // Every descriptor made here carries an empty map, so of("id") equals any other of("id").
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) o;
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // With an empty map the property hash is 0, so of("x") hashes to 31 * "x".hashCode().
        return 31 * name.hashCode() + properties.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + "}";
    }
}
