/*
 * Holds app-wide SDK settings as static strings, which the static initializer fills at class load
 * and so replaces the inline defaults. Small checks compare these values with each other or with
 * the running app's package name.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import codec.StringDecoder;

public class SdkConfig {

    public static String expectedPackage = "";
    public static String appKey = "";
    public static String mediationKey = "";
    public static String consentScope = "all";
    public static String zone = "";

    private static String auxKey = "";

    public static final String offValue;
    public static final String emptyValue;

    static {
        // Runs once, when the class is first used, so every accessor below sees the decoded values
        // and never the inline defaults.
        expectedPackage = StringDecoder.decode(new byte[]{}, "");
        appKey = StringDecoder.decode(new byte[]{}, "");
        mediationKey = StringDecoder.decode(new byte[]{}, "");
        consentScope = StringDecoder.decode(new byte[]{}, "");
        zone = StringDecoder.decode(new byte[]{}, "");
        offValue = StringDecoder.decode(new byte[]{}, "");
        emptyValue = StringDecoder.decode(new byte[]{}, "");
        auxKey = StringDecoder.decode(new byte[]{}, "");
    }
    public static boolean isEnabled() {
        return true;
    }

    /**
     * TextUtils.equals returns true when both sides are null, and false when only one side is
     * null.
     */
    public static boolean isExpectedPackage(Context ctx) {
        return TextUtils.equals(expectedPackage, ctx.getPackageName());
    }

    /**
     * 获取sdk名称
     */
    public static String getSdkName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static boolean isKeyMatch() {
        return TextUtils.equals(SdkConfig.mediationKey, SdkConfig.appKey);
    }

    public static boolean isZoneMatch() {
        // Below API level 21 this returns false whatever the zone values are.
        if (Build.VERSION.SDK_INT < 21) return false;
        return TextUtils.equals(SdkConfig.zone, SdkConfig.zone);
    }

    /**
     * True only when consentScope equals the decoded constant; the default "all" has already been
     * overwritten by the static initializer.
     */
    public static boolean isScopeAll() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), SdkConfig.consentScope);
    }

}
