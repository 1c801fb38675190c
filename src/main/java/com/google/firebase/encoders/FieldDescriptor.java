/*
 * Immutable description of a field: a name plus annotations keyed by their annotation type. of
 * makes a descriptor from a name alone, while builder collects annotations and freezes a copy of
 * them in build. Equality and hash cover both name and map, so two descriptors match only when the
 * names and annotation sets agree.
 */
package com.google.firebase.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Describes a field by its name and its annotations. */
public final class FieldDescriptor {

  private final String name;
  private final Map<Class<?>, Object> properties;

  /** Builder for FieldDescriptor. */
  public static final class Builder {

    private final String name;
    private Map<Class<?>, Object> properties = null;

    Builder(String name) {
      this.name = name;
    }

    /** Adds an annotation, keyed by its annotation type. */
    @NonNull
    public <T extends Annotation> Builder withProperty(@NonNull T annotation) {
      if (properties == null) {
        properties = new HashMap<>();
      }
      // A second annotation of the same type replaces the first.
      properties.put(annotation.annotationType(), annotation);

      return this;
    }

    @NonNull
    public FieldDescriptor build() {
      // The map is copied, so later withProperty calls on the same builder leave already built
      // descriptors unchanged; with no annotations, the shared empty map is used.
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(properties)));
    }
  }

  private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @NonNull
  public static Builder builder(@NonNull String name) {
    return new Builder(name);
  }

  @NonNull
  public static FieldDescriptor of(@NonNull String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @NonNull
  public String getName() {
    return name;
  }

  /** Returns the annotation of the given type, or null if there is none. */
  @Nullable
  @SuppressWarnings("unchecked")
  public <T extends Annotation> T getProperty(@NonNull Class<T> annotationType) {
    // The unchecked cast holds because withProperty stores each annotation under its own
    // annotationType; an absent type returns null.
    return (T) properties.get(annotationType);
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
    // Example: a name with no properties hashes to name.hashCode() * 31 + 0, since an empty map
    // hashes to 0.
    return name.hashCode() * 31 + properties.hashCode();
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
