package com.google.firebase.encoders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Takes the one value of a field. */
public interface h_2 {

  @NonNull
  h_2 add(@Nullable String value) throws IOException;

  @NonNull
  h_2 m(float value) throws IOException;

  @NonNull
  h_2 add(double value) throws IOException;

  @NonNull
  h_2 add(int value) throws IOException;

  @NonNull
  h_2 add(long value) throws IOException;

  @NonNull
  h_2 C(boolean value) throws IOException;

  @NonNull
  h_2 g(@NonNull byte[] bytes) throws IOException;
}
