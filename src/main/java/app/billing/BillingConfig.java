/*
 * Holds four public constant strings and a check of the running app's package name against two
 * fixed strings. All six strings are produced by StringDecoder.decode.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

public final class BillingConfig {

    /**
     * Each constant is computed once, when BillingConfig is first initialised, so the decoding
     * cost is paid on first use of the class and not on each read.
     */
    public static final String testPackA = StringDecoder.decode(new byte[]{11,-97,-88,-61,-18,-30,-85,44,42,44,28,35,-33,58,102,80,7,78,-119,4,-38,-8,109,-101,91,-25,-118,-104,87,38,-85,-84,-21,81,-49,27,-124,-96,-122,-26,29,-21,-68}, "30989433-1665440589-1119707152-140597036-1111134187-1156740059-667207361-37660269");
    public static final String testPackB = StringDecoder.decode(new byte[]{11,-97,-88,-61,-18,-30,-85,44,42,44,28,35,-33,58,102,80,7,78,-119,4,-38,-8,109,-101,91,-25,-118,-104,87,38,-81,-18,-45,37,-62,63,-122,-75}, "30989433-1665440589-1119707152-140597036-1111134187-1156740059-667207361-11914823");
    public static final String testPackC = StringDecoder.decode(new byte[]{11,-97,-88,-61,-18,-30,-90,7,102,22,64,32,-70,84,116,124,66,122,-114,82,-40,-51,41}, "30989433-1665440589-565355286-1855863898-900316748-2042253297-1752089");
    public static final String testPackD = StringDecoder.decode(new byte[]{11,-97,-88,-61,-18,-30,-90,7,102,22,64,32,-70,84,116,19,57,-58,32,-76}, "30989433-1665440589-565355286-1855863898-900316748-2042253297-22665272");

    /**
     * Returns true when context.getPackageName() equals either fixed string. TextUtils.equals
     * compares by value and accepts null on either side, so a null package name gives false
     * against a non-null string instead of throwing.
     */
    public static boolean isBillingTestPackName(Context context) {
        return TextUtils.equals(StringDecoder.decode(new byte[]{2,-25,68,-120,-52,-102,89,-22,-113,-28}, "-878390009-142518588-1811433809"), context.getPackageName()) || TextUtils.equals(StringDecoder.decode(new byte[]{-65,57,-44,23,46,54,-53,19,124,46}, "-1115520558-1559988120-605700611"), context.getPackageName());
    }
}
