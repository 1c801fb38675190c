package com.google.firebase.encoders;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface e_2<T> extends b_2<Object, Object> {

  @Override
  void h(@NonNull Object o, @NonNull Object objectEncoderContext) throws IOException;
}
