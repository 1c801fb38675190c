package maxicode;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

/**
 * Turns the corrected data codewords of a MaxiCode symbol into text: the structured carrier
 * message of modes 2 and 3 (postcode, country, class of service), then the message in code sets A
 * to E.
 */
final class DecodedBitStreamParser {

  private static final char SHIFTA = '\uFFF0';
  private static final char SHIFTE = '\uFFF4';
  private static final char TWOSHIFTA = '\uFFF5';
  private static final char THREESHIFTA = '\uFFF6';
  private static final char LATCHA = '\uFFF7';
  private static final char LATCHB = '\uFFF8';
  private static final char LOCK = '\uFFF9';
  private static final char ECI = '\uFFFA';
  private static final char NS = '\uFFFB';
  private static final char PAD = '\uFFFC';
  private static final char GS = 0x1D;
  private static final char RS = 0x1E;

  // Bit numbers (1 is the high bit of the first codeword), most significant bit first.
  private static final int[] COUNTRY_BITS = {53, 54, 43, 44, 45, 46, 47, 48, 37, 38};
  private static final int[] SERVICE_CLASS_BITS = {55, 56, 57, 58, 59, 60, 49, 50, 51, 52};
  private static final int[] POSTCODE_2_LENGTH_BITS = {39, 40, 41, 42, 31, 32};
  private static final int[] POSTCODE_2_BITS = {33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20,
      21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2};
  private static final int[][] POSTCODE_3_BITS = {
      {39, 40, 41, 42, 31, 32}, {33, 34, 35, 36, 25, 26}, {27, 28, 29, 30, 19, 20},
      {21, 22, 23, 24, 13, 14}, {15, 16, 17, 18, 7, 8}, {9, 10, 11, 12, 1, 2}};

  // Code sets A to E: the character of each codeword value, or one of the function characters.
  private static final String[] SETS = {
      "\rABCDEFGHIJKLMNOPQRSTUVWXYZ\uFFFA\u001C\u001D\u001E\uFFFB \uFFFC\"#$%&'()*+,-./0123456789:"
          + "\uFFF1\uFFF2\uFFF3\uFFF4\uFFF8",
      "`abcdefghijklmnopqrstuvwxyz\uFFFA\u001C\u001D\u001E\uFFFB{\uFFFC}~\u007F;<=>?[\\]^_ ,./:@!|"
          + "\uFFFC\uFFF5\uFFF6\uFFFC\uFFF0\uFFF2\uFFF3\uFFF4\uFFF7",
      "\u00C0\u00C1\u00C2\u00C3\u00C4\u00C5\u00C6\u00C7\u00C8\u00C9\u00CA\u00CB\u00CC\u00CD\u00CE"
          + "\u00CF\u00D0\u00D1\u00D2\u00D3\u00D4\u00D5\u00D6\u00D7\u00D8\u00D9\u00DA\uFFFA\u001C"
          + "\u001D\u001E\uFFFB\u00DB\u00DC\u00DD\u00DE\u00DF\u00AA\u00AC\u00B1\u00B2\u00B3\u00B5"
          + "\u00B9\u00BA\u00BC\u00BD\u00BE\u0080\u0081\u0082\u0083\u0084\u0085\u0086\u0087\u0088"
          + "\u0089\uFFF7 \uFFF9\uFFF3\uFFF4\uFFF8",
      "\u00E0\u00E1\u00E2\u00E3\u00E4\u00E5\u00E6\u00E7\u00E8\u00E9\u00EA\u00EB\u00EC\u00ED\u00EE"
          + "\u00EF\u00F0\u00F1\u00F2\u00F3\u00F4\u00F5\u00F6\u00F7\u00F8\u00F9\u00FA\uFFFA\u001C"
          + "\u001D\u001E\uFFFB\u00FB\u00FC\u00FD\u00FE\u00FF\u00A1\u00A8\u00AB\u00AF\u00B0\u00B4"
          + "\u00B7\u00B8\u00BB\u00BF\u008A\u008B\u008C\u008D\u008E\u008F\u0090\u0091\u0092\u0093"
          + "\u0094\uFFF7 \uFFF2\uFFF9\uFFF4\uFFF8",
      "\u0000\u0001\u0002\u0003\u0004\u0005\u0006\u0007\u0008\u0009\n\u000B\u000C\r\u000E\u000F"
          + "\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001A\uFFFA\uFFFC\uFFFC"
          + "\u001B\uFFFB\u001C\u001D\u001E\u001F\u009F\u00A0\u00A2\u00A3\u00A4\u00A5\u00A6\u00A7"
          + "\u00A9\u00AD\u00AE\u00B6\u0095\u0096\u0097\u0098\u0099\u009A\u009B\u009C\u009D\u009E"
          + "\uFFF7 \uFFF2\uFFF3\uFFF9\uFFF8"};

  private DecodedBitStreamParser() {
  }

  static DecoderResult decode(byte[] bytes, int mode) throws FormatException {
    String text;
    switch (mode) {
      case 2:
      case 3:
        String postcode;
        if (mode == 2) {
          postcode = String.valueOf(getInt(bytes, POSTCODE_2_BITS));
          int length = getInt(bytes, POSTCODE_2_LENGTH_BITS);
          while (postcode.length() < length) {
            postcode = "0" + postcode;
          }
        } else {
          StringBuilder sb = new StringBuilder();
          for (int[] bits : POSTCODE_3_BITS) {
            sb.append(SETS[0].charAt(getInt(bytes, bits)));
          }
          postcode = sb.toString().trim();
        }
        String carrier = postcode + GS + String.format("%03d", getInt(bytes, COUNTRY_BITS)) + GS
            + String.format("%03d", getInt(bytes, SERVICE_CLASS_BITS)) + GS;
        String message = getMessage(bytes, 10, 84);
        // In the transport format "[)>" RS "01" GS yy the carrier follows the header.
        if (message.startsWith("[)>" + RS + "01" + GS) && message.length() >= 9) {
          text = message.substring(0, 9) + carrier + message.substring(9);
        } else {
          text = carrier + message;
        }
        break;
      case 4:
        text = getMessage(bytes, 1, 93);
        break;
      case 5:
        text = getMessage(bytes, 1, 77);
        break;
      default:
        throw FormatException.getFormatInstance();
    }
    return new DecoderResult(bytes, text, null, String.valueOf(mode));
  }

  private static int getInt(byte[] bytes, int[] bits) {
    int value = 0;
    for (int bit : bits) {
      int b = bit - 1;
      value = (value << 1) | ((bytes[b / 6] >> (5 - b % 6)) & 1);
    }
    return value;
  }

  private static String getMessage(byte[] bytes, int start, int len) {
    StringBuilder sb = new StringBuilder();
    int set = 0;
    int savedSet = 0;
    int shift = 0;
    for (int i = start; i < start + len; i++) {
      char c = SETS[set].charAt(bytes[i] & 0x3F);
      if (c >= SHIFTA && c <= SHIFTE) {
        savedSet = set;
        set = c - SHIFTA;
        shift = 1;
        continue;
      } else if (c == TWOSHIFTA || c == THREESHIFTA) {
        savedSet = set;
        set = 0;
        shift = c == TWOSHIFTA ? 2 : 3;
        continue;
      } else if (c == LATCHA || c == LATCHB) {
        set = c - LATCHA;
        shift = 0;
        continue;
      } else if (c == LOCK) {
        shift = 0;
        continue;
      } else if (c == NS) {
        // The next five codewords hold a nine-digit number.
        int number = 0;
        for (int j = 1; j <= 5; j++) {
          number = (number << 6) | (bytes[i + j] & 0x3F);
        }
        sb.append(String.format("%09d", number));
        i += 5;
      } else if (c != PAD && c != ECI) {
        sb.append(c);
      }
      if (shift > 0 && --shift == 0) {
        set = savedSet;
      }
    }
    return sb.toString();
  }
}
