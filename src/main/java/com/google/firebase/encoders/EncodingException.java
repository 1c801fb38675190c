package com.google.firebase.encoders;

import androidx.annotation.NonNull;

/** Thrown when a value cannot be encoded. */
public final class EncodingException extends RuntimeException {

  /**
   * Unchecked, so encode methods need not declare it alongside IOException.
   */
  public EncodingException(@NonNull String message) {
    super(message);
  }
}
