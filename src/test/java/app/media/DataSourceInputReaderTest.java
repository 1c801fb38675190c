package app.media;

import static org.junit.Assert.assertEquals;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaParser;

import com.google.android.exoplayer2.upstream.DataReader;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** MediaParser reads a WAV file through the reader over a source that short-reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataSourceInputReaderTest {

    private final byte[] wav = ByteBuffer.allocate(44 + 400).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 400)
            .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
            .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
            .putShort((short) 2).putShort((short) 16)
            .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(400).array();
    private int sourcePosition;
    private int sampleBytes;
    private String mimeType;
    private MediaParser.SeekMap seekMap;

    @Test
    public void feedsMediaParserAndSeeks() throws IOException {
        DataReader source = (buffer, offset, length) -> {
            if (sourcePosition == wav.length) {
                return -1;
            }
            int n = Math.min(Math.min(length, 7), wav.length - sourcePosition);
            System.arraycopy(wav, sourcePosition, buffer, offset, n);
            sourcePosition += n;
            return n;
        };
        DataSourceInputReader input = new DataSourceInputReader();
        input.open(source, wav.length);
        MediaParser parser = MediaParser.create(new MediaParser.OutputConsumer() {
            @Override
            public void onSeekMapFound(MediaParser.SeekMap map) {
                seekMap = map;
            }

            @Override
            public void onTrackCountFound(int count) {
            }

            @Override
            public void onTrackDataFound(int index, MediaParser.TrackData trackData) {
                mimeType = trackData.mediaFormat.getString(MediaFormat.KEY_MIME);
            }

            @Override
            public void onSampleDataFound(int index, MediaParser.InputReader reader) throws IOException {
                sampleBytes += reader.read(new byte[(int) reader.getLength()], 0, (int) reader.getLength());
            }

            @Override
            public void onSampleCompleted(int index, long timeMicros, int flags, int size, int offset,
                    MediaCodec.CryptoInfo cryptoInfo) {
            }
        }, MediaParser.PARSER_NAME_WAV);

        while (seekMap == null || sampleBytes == 0) {
            parser.advance(input);
            assertEquals(-1, input.consumePendingSeekPosition());
        }
        assertEquals(sourcePosition, input.getPosition());
        MediaParser.SeekPoint middle = seekMap.getSeekPoints(12500).first;
        assertEquals(44 + 200, middle.position);
        parser.seek(middle);
        sourcePosition = (int) middle.position;
        input.setCurrentPosition(middle.position);
        sampleBytes = 0;
        while (parser.advance(input)) {
            assertEquals(-1, input.consumePendingSeekPosition());
        }
        assertEquals("audio/raw", mimeType);
        assertEquals(25000, seekMap.getDurationMicros());
        assertEquals(wav.length, input.getPosition());
        assertEquals(200, sampleBytes);

        // A seek the parser asks for waits until the caller takes it.
        input.seekToPosition(100);
        assertEquals(wav.length, input.getPosition());
        assertEquals(100, input.consumePendingSeekPosition());
        assertEquals(-1, input.consumePendingSeekPosition());
    }
}
