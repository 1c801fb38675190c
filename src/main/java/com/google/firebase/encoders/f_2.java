package com.google.firebase.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface f_2 {

  @NonNull
  f_2 W(@Nullable Object value) throws IOException;

  @NonNull
  f_2 a(@NonNull FieldDescriptor field) throws IOException;

  // Adds a value under the given field.
  @NonNull
  f_2 a(@NonNull FieldDescriptor fieldDescriptor, double value) throws IOException;

  @NonNull
  f_2 a(@NonNull FieldDescriptor fieldDescriptor, float value) throws IOException;

  @NonNull
  f_2 a(@NonNull FieldDescriptor fieldDescriptor, int value) throws IOException;

  @NonNull
  f_2 a(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException;

  @NonNull
  f_2 a(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object value) throws IOException;

  @NonNull
  f_2 a(@NonNull FieldDescriptor fieldDescriptor, boolean value) throws IOException;

  // Adds a value under the given name.
  @Deprecated
  @NonNull
  f_2 add(@NonNull String name, int intValue) throws IOException;

  @Deprecated
  @NonNull
  f_2 add(@NonNull String name, @Nullable Object value) throws IOException;

  @NonNull
  f_2 ba(@NonNull String name) throws IOException;

  @Deprecated
  @NonNull
  f_2 c(@NonNull String name, double doubleValue) throws IOException;

  @Deprecated
  @NonNull
  f_2 e(@NonNull String name, boolean booleanValue) throws IOException;

  @Deprecated
  @NonNull
  f_2 f(@NonNull String name, long longValue) throws IOException;
}
