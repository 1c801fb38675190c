package maxicode;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class MaxiCodeDecoder {

  private static final int ALL = 0;
  private static final int EVEN_POSITIONS = 1;
  private static final int ODD_POSITIONS = 2;

  private final ReedSolomonDecoder reedSolomon = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);

  private void correctErrors(byte[] code,
                             int start,
                             int dataCodewords,
                             int ecCodewords,
                             int mode) throws ChecksumException {
    int n = dataCodewords + ecCodewords;

    int step = mode == ALL ? 1 : 2;
    int[] codewordsInts = new int[n / step];
    for (int i = 0; i < n; i++) {
      // for EVEN_POSITIONS, pick 0, 2, 4, 6...
      // for ODD_POSITIONS, pick 1, 3, 5, 7, ...
      if (mode == ALL || i % 2 == mode - 1) {
        codewordsInts[i / step] = code[i + start] & 0xFF;
      }
    }

    try {
      reedSolomon.decode(codewordsInts, ecCodewords / step);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.getChecksumInstance();
    }

    // copy back corrected values, only to data portion of input array
    for (int i = 0; i < dataCodewords; i++) {
      if (mode == ALL || i % 2 == mode - 1) {
        code[i + start] = (byte) codewordsInts[i / step];
      }
    }
  }

  public DecoderResult decode(BitMatrix bits, Map<DecodeHintType,?> hints)
      throws FormatException, ChecksumException {
    // Construct a parser and read all codewords
    BitMatrixParser parser = new BitMatrixParser(bits);
    byte[] resultBytes = parser.readCodewords();

    // The primary message (first 10 data and 10 error correction codewords) is corrected first
    correctErrors(resultBytes, 0, 10, 10, ALL);

    // The mode sits in the low four bits of the first codeword
    int mode = resultBytes[0] & 0x0F;

    // The secondary message's error correction depends on the mode
    byte[] allResultBytes;
    switch(mode) {
      case 2:
      case 3:
      case 4:
        correctErrors(resultBytes, 20, 84, 40, EVEN_POSITIONS);
        correctErrors(resultBytes, 20, 84, 40, ODD_POSITIONS);
        allResultBytes = new byte[94];
        break;
      case 5:
        correctErrors(resultBytes, 20, 68, 56, EVEN_POSITIONS);
        correctErrors(resultBytes, 20, 68, 56, ODD_POSITIONS);
        allResultBytes = new byte[78];
        break;
      default:
        throw FormatException.getFormatInstance();
    }

    System.arraycopy(resultBytes, 0, allResultBytes, 0, 10);
    System.arraycopy(resultBytes, 20, allResultBytes, 10, allResultBytes.length - 10);

    // Decode the contents of that stream of bytes
    return DecodedBitStreamParser.decode(allResultBytes, mode);
  }

   public DecoderResult decodeWithoutHints(BitMatrix bits) throws ChecksumException, FormatException {
      return decode(bits, null);
   }
}
