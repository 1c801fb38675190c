package ads.bridge;

/**
 * 广告事件监听接口
 *
 */
public interface AdEventListener {
    void onAdLoaded(String placeId);//广告加载成功

    void onAdLoadFailed(String placeId);//广告加载失败

    void onAdClosed(String placeId);//广告关闭

    void onAdRewarded(String placeId);//广告奖励

    void onAdShow(String placeId);//广告展示

    void onAdClicked(String placeId);//广告点击
}
