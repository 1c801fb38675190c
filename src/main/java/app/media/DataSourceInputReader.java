package app.media;

import android.annotation.SuppressLint;
import android.media.MediaParser;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

@SuppressLint("Override")
@RequiresApi(Build.VERSION_CODES.R)
public final class DataSourceInputReader implements MediaParser.SeekableInputReader {

  @Nullable private DataReader dataSource;
  private long pendingSeekPosition;
  private long currentPosition;
  private long length;

  // Public methods.

  public void setCurrentPosition(long position) {
    this.currentPosition = position;
  }

  /**
   * Sets the {@link DataReader} to read from and the length of its input.
   *
   * @param dataSource The data source to read from.
   * @param length The length of the input in bytes.
   */
  public void open(DataReader dataSource, long length) {
    this.dataSource = dataSource;
    this.length = length;
    // Clears any seek recorded against the previous source, so -1 again means no seek is pending.
    this.pendingSeekPosition = -1;
  }

  // SeekableInputReader methods.

  @Override
  public long getLength() {
    return length;
  }

  @Override
  public long getPosition() {
    return currentPosition;
  }

  /** Returns the position requested by the last seek, or -1 if none, and clears it. */
  public long consumePendingSeekPosition() {
    long position = pendingSeekPosition;
    pendingSeekPosition = -1;
    return position;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    int bytesRead = Util.castNonNull(dataSource).read(buffer, offset, readLength);
    // The position advances only by the bytes actually read, which can be fewer than readLength.
    currentPosition += bytesRead;
    return bytesRead;
  }

  @Override
  public void seekToPosition(long position) {
    // Only records the target without moving the position; the caller must take it through
    // consumePendingSeekPosition, reposition the source and call setCurrentPosition.
    pendingSeekPosition = position;
  }
}
