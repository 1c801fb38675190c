/*
 * Holds the analytics event names as string constants, each computed once when the class is first
 * loaded by passing a byte array and a key to StringTable.StringDecoder.decode. Other code reads
 * these fields by name, so the field name, not the stored text, is what callers depend on.
 */
package app.common;

public class AnalyticsEvents {
    /**
     * Final, so each value is fixed after class initialization; changing the text means changing
     * the decode arguments here rather than assigning at runtime.
     */
    public final static String initLauncherPage        = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String newUserInitLauncherPage = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String launcherTime            = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String newUserLauncherTime     = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String newUserOnResume         = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String pushClick               = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String pushReceiver            = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String blankEvent              = StringTable.StringDecoder.decode(new byte[]{}, "");
    /**
     * The video, interstitial and banner groups follow the same request, impression and click
     * pattern, with the video group adding a rewarded event.
     */
    public final static String videoSdkRequest         = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String videoSdkImpression      = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String videoSdkRewarded        = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String videoSdkClick           = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String interstitialSdkRequest  = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String interstitialSdkImpression= StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String interstitialSdkClick    = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String bannerSdkRequest        = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String bannerSdkImpression     = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String bannerSdkClick          = StringTable.StringDecoder.decode(new byte[]{}, "");
    /**
     * Each initializer runs in declaration order during static initialization, so a decode failure
     * here would stop the whole class from loading.
     */
    public final static String osArch                  = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String userLauncherStep        = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String userLauncherAppStart    = StringTable.StringDecoder.decode(new byte[]{}, "");
    public final static String userLauncherAppGameStart= StringTable.StringDecoder.decode(new byte[]{}, "");

    /**
     * These three are not final, so any code in the program may reassign them after
     * initialization, and readers see whatever value was last stored.
     */
    public static String primaryEventName   = StringTable.StringDecoder.decode(new byte[]{}, "");
    public static String secondaryEventName = StringTable.StringDecoder.decode(new byte[]{}, "");
    public static String versionEventName   = StringTable.StringDecoder.decode(new byte[]{}, "");


}
