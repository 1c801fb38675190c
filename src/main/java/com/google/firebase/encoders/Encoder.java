package com.google.firebase.encoders;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * Package-private base; public encoders implement ObjectEncoder or ValueEncoder.
 */
interface Encoder<TValue, TContext> {

  /** Encodes the value into the context */
  void encode(@NonNull TValue value, @NonNull TContext context) throws IOException;
}
