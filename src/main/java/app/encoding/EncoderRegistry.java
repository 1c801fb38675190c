package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

/**
 * Registry that provides ability to add encoders for the additional types.
 *
 * @param <T> the registry type returned by the register methods, so calls can be chained.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {

  /**
   * Registers encoder for the type.
   */
  @NonNull
  <U> T registerEncoder(
      @NonNull Class<U> encoderForClassType,
      @NonNull ObjectEncoder<? super U> encoder);

  /**
   * Registers a typed encoder for the type.
   */
  @NonNull
  <U> T registerTypedEncoder(
      @NonNull Class<U> encoderForClassType,
      @NonNull ValueEncoder<? super U> typedEncoder);
}
