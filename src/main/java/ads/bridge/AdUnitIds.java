package ads.bridge;

import codec.StringDecoder;

/**
 * 广告单元ID管理类
 *
 * @Classname AdUnitIds
 */
public class AdUnitIds {
    // ===========MAX的广告位ID===========
    // banner
    public static final String bannerUnitId = StringDecoder.decode(new byte[]{}, "");
    // 插页
    public static final String interstitialUnitId = StringDecoder.decode(new byte[]{}, "");
    // 激励
    public static final String rewardUnitId = StringDecoder.decode(new byte[]{}, "");
    // App Open
    public static final String appOpenUnitId = StringDecoder.decode(new byte[]{}, "");

    // ===========网络优化的广告位ID===========
    // banner
    public static final String netOptBannerUnitId = StringDecoder.decode(new byte[]{}, "");
    // 插页
    public static final String netOptInterstitialUnitId = StringDecoder.decode(new byte[]{}, "");
    // 激励
    public static final String netOptRewardUnitId = StringDecoder.decode(new byte[]{}, "");
    // open
    public static final String netOptAppOpenUnitId = StringDecoder.decode(new byte[]{}, "");
}
