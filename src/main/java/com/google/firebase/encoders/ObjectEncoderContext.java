package com.google.firebase.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ObjectEncoderContext {

  /**
   * Writes the value's fields into this same object instead of a nested one; null is allowed.
   */
  @NonNull
  ObjectEncoderContext inline(@Nullable Object value) throws IOException;

  /**
   * Returns the context for a child object under the field; its fields are added there.
   */
  @NonNull
  ObjectEncoderContext nested(@NonNull FieldDescriptor field) throws IOException;

  // Adds a value under the given field.
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, double value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, float value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, int value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object value) throws IOException;

  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, boolean value) throws IOException;

  // Adds a value under the given name.
  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, int intValue) throws IOException;

  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, @Nullable Object value) throws IOException;

  /**
   * Same as the field form of nested, keyed by name.
   */
  @NonNull
  ObjectEncoderContext nested(@NonNull String name) throws IOException;

  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, double doubleValue) throws IOException;

  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, boolean booleanValue) throws IOException;

  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, long longValue) throws IOException;
}
