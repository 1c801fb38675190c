package com.google.firebase.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Takes the one value of a field. */
public interface ValueEncoderContext {

  /**
   * Each add returns the context for chaining; the string may be null, the byte array may not.
   */
  @NonNull
  ValueEncoderContext add(@Nullable String value) throws IOException;

  @NonNull
  ValueEncoderContext add(float value) throws IOException;

  @NonNull
  ValueEncoderContext add(double value) throws IOException;

  @NonNull
  ValueEncoderContext add(int value) throws IOException;

  @NonNull
  ValueEncoderContext add(long value) throws IOException;

  @NonNull
  ValueEncoderContext add(boolean value) throws IOException;

  @NonNull
  ValueEncoderContext add(@NonNull byte[] bytes) throws IOException;
}
