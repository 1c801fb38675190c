package com.google.firebase.encoders;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ObjectEncoder<T> extends Encoder<Object, Object> {

  /**
   * The context arrives typed as Object; implementations cast it to ObjectEncoderContext.
   */
  @Override
  void encode(@NonNull Object o, @NonNull Object objectEncoderContext) throws IOException;
}
