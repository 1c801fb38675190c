package com.google.firebase.encoders;

import androidx.annotation.NonNull;

import java.io.IOException;

interface b_2<TValue, TContext> {

  /** Encodes the value into the context */
  void h(@NonNull TValue value, @NonNull TContext context) throws IOException;
}
