package app.encoding;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.e_2;
import com.google.firebase.encoders.g_2;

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
      @NonNull e_2<? super U> encoder);

  /**
   * Registers a typed encoder for the type.
   */
  @NonNull
  <U> T registerTypedEncoder(
      @NonNull Class<U> encoderForClassType,
      @NonNull g_2<? super U> typedEncoder);
}
