package maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;

import org.junit.Test;

/** MaxiCode decoding, on a symbol made by an independent encoder (zint 2.11, barcode 57). */
public class MaxiCodeDecoderTest {

    // zint -b 57 --mode=2 --primary=152382802840001 --esc -d "[)>\R01\G96Packet 7 of 123456789\R\E" --dump
    private static final String[] ROWS = {
            "D76FBECC", "5570D8C8", "DB12A4E0", "27077808", "B1B21A4C", "F37322F0",
            "BEECD550", "BA7EC000", "42D4EAA8", "55341958", "003C0C00", "AA805EA0",
            "54001554", "02001800", "A90006A4", "55001D50", "00800800", "AA800AA8",
            "57C00D5C", "02C00800", "ABA01EA8", "55003558", "00E9640C", "AA2A62A8",
            "55555788", "00000870", "AAAAAC28", "E20348D0", "1C552694", "DDD7EE00",
            "DB2A68E8", "D6B010F8", "15567718"};

    // zint -b 57 --mode=3 --primary=B1050056999 -d "abc{}~ÀÅæ 0123456789012" --dump
    private static final String[] MODE_3_ROWS = {
            "C057333C", "C0033B90", "E71C0A78", "5FFC0490", "001FACC4", "A62D9CC8",
            "5555555C", "00000008", "AAAAAAA8", "55782558", "001C1404", "AA80D2A0",
            "57C02150", "00C01808", "AA401EA4", "55800150", "02800804", "AB000AA8",
            "55001D54", "02801C08", "ABC00AAC", "55E01D50", "00E07808", "AAB646A0",
            "55555A4C", "000009A8", "AAAAA588", "27434F68", "F0313818", "46422218",
            "D1E99700", "61A5FB10", "F62CF7D0"};

    private static final String TEXT = "[)>\u001e01\u001d96152382802\u001d840\u001d001\u001d"
            + "Packet 7 of 123456789\u001e\u0004";

    private static BitMatrix symbol() {
        return symbol(ROWS);
    }

    private static BitMatrix symbol(String[] rows) {
        BitMatrix bits = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            long row = Long.parseLong(rows[y], 16);
            for (int x = 0; x < 30; x++) {
                if (((row >> (31 - x)) & 1) != 0) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    @Test
    public void decodesAStructuredCarrierMessage() throws Exception {
        DecoderResult result = new MaxiCodeDecoder().decodeWithoutHints(symbol());
        assertEquals(TEXT, result.getText());
        assertEquals("2", result.getECLevel());
    }

    @Test
    public void decodesAnAlphanumericPostcodeAndOtherCodeSets() throws Exception {
        DecoderResult result = new MaxiCodeDecoder().decodeWithoutHints(symbol(MODE_3_ROWS));
        assertEquals("B1050\u001d056\u001d999\u001dabc{}~\u00c0\u00c5\u00e6 0123456789012", result.getText());
    }

    @Test
    public void correctsSomeDamageAndRejectsMore() throws Exception {
        BitMatrix bits = symbol();
        for (int x = 0; x < 6; x++) {
            bits.flip(x, 0);
        }
        assertEquals(TEXT, new MaxiCodeDecoder().decodeWithoutHints(bits).getText());

        for (int y = 10; y < 23; y++) {
            for (int x = 0; x < 30; x += 2) {
                bits.flip(x, y);
            }
        }
        BitMatrix damaged = bits;
        assertThrows(ChecksumException.class, () -> new MaxiCodeDecoder().decodeWithoutHints(damaged));
    }
}
