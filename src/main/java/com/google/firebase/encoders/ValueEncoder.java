package com.google.firebase.encoders;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueEncoder<T> extends Encoder<Object, Object> {
  /**
   * The context arrives typed as Object; implementations cast it to ValueEncoderContext.
   */
  @Override
  void encode(@NonNull Object o, @NonNull Object valueEncoderContext) throws IOException;
}
