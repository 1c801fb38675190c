/*
 * Passes rewarded ad events to the owner's rewarded listener, keyed by the ad's placement, and
 * skips the listener while it is null. Rewards and shows are first reported through
 * owner.reportEvent with the ad's network and placement. A close also records a show time with
 * InterstitialManager.
 */
package ads;

import ads.bridge.InterstitialManager;
import codec.StringDecoder;

class RewardedEventForwarder implements adapi.RewardedAdListener {

    @Override
    public void onClicked(adapi.RewardedAd ad) {
        if (owner.rewardedListener != null) {
            owner.rewardedListener.onAdClicked(ad.getPlacement());
        }
    }

    @Override
    public void onRewarded(adapi.RewardedAd ad) {
        String eventName = StringDecoder.decode(new byte[]{}, "");
        String eventParam = StringDecoder.decode(new byte[]{}, "");
        // The report is sent even when no listener is set.
        owner.reportEvent(eventName, eventParam, ad.getNetwork(), ad.getPlacement());

        if (owner.rewardedListener != null) {
            owner.rewardedListener.onAdRewarded(ad.getPlacement());
        }
    }

    @Override
    public void onShown(adapi.RewardedAd ad) {
        String eventName = StringDecoder.decode(new byte[]{}, "");
        String eventParam = StringDecoder.decode(new byte[]{}, "");
        owner.reportEvent(eventName, eventParam, ad.getNetwork(), ad.getPlacement());

        if (owner.rewardedListener != null) {
            owner.rewardedListener.onAdShow(ad.getPlacement());
        }
    }

    @Override
    public void onClosed(adapi.RewardedAd ad) {
        if (owner.rewardedListener != null) {
            owner.rewardedListener.onAdClosed(ad.getPlacement());
        }

        // Runs after the listener call and whether or not a listener is set.
        InterstitialManager.getInstance().recordShowTime();
    }

    /**
     * Supplies the listener and the event reporting; fixed at construction.
     */
    final AdCoordinator owner;

    RewardedEventForwarder(AdCoordinator owner) {
        super();
        this.owner = owner;
    }
}
