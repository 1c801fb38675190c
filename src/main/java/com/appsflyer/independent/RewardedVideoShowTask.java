/*
 * A Runnable that touchAndShowRewardedAd posts to the main-thread handler; when run it shows the
 * rewarded video for the stored ad key.
 */
package com.appsflyer.independent;

import ads.bridge.AdFacade;

class RewardedVideoShowTask implements Runnable {

    final AppsFlyerLib appsFlyerLib;

    final String adKey;

    RewardedVideoShowTask(AppsFlyerLib appsFlyerLib, String adKey) {
        this.appsFlyerLib = appsFlyerLib;
        this.adKey = adKey;
    }

    @Override
    public void run() {
        AdFacade.getInstance().showRewardedVideo(adKey);
    }
}
