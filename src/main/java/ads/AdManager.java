/*
 * Keeps one process-wide instance that holds two ordered lists of ads, rewarded and interstitial,
 * each ad wired to a shared event handler and given a cap and rate. init or the config loaders
 * fill those lists, and the config loaders then call initAd on every ad when AppContext reports a
 * new day. The show methods pick the first ad in list order that can show, then fall back to any
 * ready ad, then to the bridge managers. Each show also decides whether every ad should load again
 * and sets an auto-load flag that the reload methods check. The has methods test readiness and ask
 * the bridge managers only when a list is empty.
 */
package ads;

import android.text.TextUtils;
import android.util.Log;

import ad.mediation.MiscInterstitialAd;
import ad.mediation.MiscRewardedVideoAd;
import ad.mediation.SecondaryInterstitialAd;
import ad.mediation.SecondaryRewardedVideoAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.bridge.AppContext;
import ads.bridge.InterstitialManager;
import ads.bridge.RewardedVideoManager;
import codec.StringDecoder;

public class AdManager {

    /**
     * Log tag for every Log.v call in this class, computed once per instance.
     */
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created by the first getInstance call and returned by every later one.
     */
    private static AdManager instance;

    /**
     * Rewarded ads in show priority order. The constructor creates the list, and init and the
     * rewarded loaders clear and refill it.
     */
    private List<adapi.RewardedAd> rewardedAds = null;
    /**
     * Shared handler set on every rewarded ad this class creates; the constructor builds it once,
     * passing this manager.
     */
    private adapi.RewardedAdListener rewardedEventHandler;
    /**
     * Stored by setRewardedListener and read by getRewardedListener; it stays null until set.
     */
    private adapi.RewardedAdListener rewardedListener;

    /**
     * Written only by showRewardedVideo; while it is false, reloadRewardedAds does nothing.
     */
    private boolean rewardedAutoLoad = false;

    /**
     * Asks every rewarded ad to load again, but only if the last rewarded show chose a reload. A
     * null or empty list makes this a no-op.
     */
    final void reloadRewardedAds() {
        if (rewardedAutoLoad == false) return;
        if (rewardedAds != null && rewardedAds.size() > 0) {
            for (int i = 0; i < rewardedAds.size(); ++i) {
                adapi.RewardedAd ad = rewardedAds.get(i);
                ad.loadAd();
            }
        }
    }

    /**
     * Interstitial ads in show priority order. The constructor creates the list, and init and
     * loadInterstitialConfig clear and refill it.
     */
    private List<adapi.InterstitialAd> interstitialAds = null;
    /**
     * Shared handler set on every interstitial ad this class creates; the constructor builds it
     * once, passing this manager.
     */
    private adapi.InterstitialAdListener interstitialEventHandler;
    private adapi.InterstitialAdListener interstitialListener;

    /**
     * Written only by showInterstitialAd; while it is false, reloadInterstitialAds does nothing.
     */
    private boolean interstitialAutoLoad = false;


    /**
     * Asks every interstitial ad to load again, but only if the last interstitial show chose a
     * reload.
     */
    final void reloadInterstitialAds() {
        if (interstitialAutoLoad == false) return;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); ++i) {
                adapi.InterstitialAd ad = interstitialAds.get(i);
                ad.loadAd();
            }
        }
    }

    /**
     * Both lists start empty, so until init or a loader runs, the has and show methods go straight
     * to the bridge managers.
     */
    private AdManager() {
        rewardedAds = new ArrayList<adapi.RewardedAd>();
        rewardedEventHandler = new RewardedEventHandler(this);

        interstitialAds = new ArrayList<adapi.InterstitialAd>();
        interstitialEventHandler = new InterstitialAdEventHandler(this);
    }

    public static AdManager getInstance() {
        if (null == instance) {
            instance = new AdManager();
        }
        return instance;
    }

    public adapi.RewardedAdListener getRewardedListener() {
        return rewardedListener;
    }

    public adapi.InterstitialAdListener getInterstitialListener() {
        return interstitialListener;
    }

    /**
     * True if any ad reports isReady. Once result is true it stays true, but isReady is still
     * called on each later ad. Example: readiness false, true, false gives result false, true,
     * true, so true. The scenario matters only when the list is empty, where InterstitialManager
     * answers.
     */
    public boolean hasInterstitialAd(String scenario) {
        if (interstitialAds != null && interstitialAds.size() > 0) {
            boolean result = false;
            for (int i = 0; i < interstitialAds.size(); ++i) {
                adapi.InterstitialAd ad = interstitialAds.get(i);
                if (ad.isReady() || result) {
                    result = true;
                } else {
                    result = false;
                }
            }
            return result;
        } else {
            return InterstitialManager.getInstance().hasInterstitialAd(scenario);
        }
    }

    /**
     * Same rule as hasInterstitialAd, using the rewarded list and RewardedVideoManager.
     */
    public boolean hasRewardedVideo(String scenario) {
        if (rewardedAds != null && rewardedAds.size() > 0) {
            boolean result = false;
            for (int i = 0; i < rewardedAds.size(); ++i) {
                adapi.RewardedAd ad = rewardedAds.get(i);
                if (ad.isReady() || result) {
                    result = true;
                } else {
                    result = false;
                }
            }
            return result;
        } else {
            return RewardedVideoManager.getInstance().hasRewardedVideo(scenario);
        }
    }


    /**
     * Sets each list to exactly one ad built with the decoded default name and the shared handler.
     * Any ads loaded earlier from config are dropped.
     */
    public void init() {
        rewardedAds.clear();
        adapi.RewardedAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
        ad.setListener(rewardedEventHandler);
        rewardedAds.add(ad);

        interstitialAds.clear();
        adapi.InterstitialAd interstitialAd = new SecondaryInterstitialAd(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
        interstitialAd.setListener(interstitialEventHandler);
        interstitialAds.add(interstitialAd);
    }

    /**
     * Rebuilds the interstitial list from a JSON array, one ad per element in array order, so
     * element order becomes show priority.
     */
    public void loadInterstitialConfig(JSONArray ads) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            if (ads != null && ads.length() > 0) {
                // The old list is cleared only when there is at least one element to replace it.
                interstitialAds.clear();
                int nLen = ads.length();
                for (int i = 0; i < nLen; ++i) {
                    // optJSONObject gives null for an element that is not an object. The next opt
                    // call then throws, the inner catch keeps all three defaults, and the element
                    // still becomes an ad.
                    JSONObject item = ads.optJSONObject(i);
                    String adPlatform = StringDecoder.decode(new byte[]{}, "");
                    // A value of -1 marks a cap or rate that was missing or could not be parsed.
                    int adCap = -1;
                    int adRate = -1;
                    try {
                        // A non-string value here throws ClassCastException before the cap and
                        // rate are read, so all three keep their defaults.
                        adPlatform = (String)item.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object platObj = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (null != platObj) {
                            String capStr = platObj.toString();
                            try {
                                // The value is parsed as a double, then truncated toward zero: 3.9
                                // or "3.9" gives 3 and "-2.5" gives -2. Values past the int range
                                // clamp to Integer.MIN_VALUE or MAX_VALUE, and "NaN" gives 0.
                                adCap = (int)Double.parseDouble(capStr);
                            } catch (Exception ignored) {
                                // an unparsable value leaves -1
                            }
                        }

                        Object rateObj = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (null != rateObj) {
                            String rateStr = rateObj.toString();
                            try {
                                // Parsed the same way as the cap: "50" gives 50 and "abc" leaves
                                // -1.
                                adRate = (int)Double.parseDouble(rateStr);
                            } catch (Exception ignored) {
                                // an unparsable value leaves -1
                            }
                        }
                        // Logs the values actually used, after any defaults were applied.
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adPlatform + StringDecoder.decode(new byte[]{}, "") + adCap + StringDecoder.decode(new byte[]{}, "") + adRate);
                    } catch (Exception e) {
                        // A failure in one element only stops reading that element; the loop goes
                        // on and the element is still added below.
                        e.printStackTrace();
                    }

                    // A match on the second comparison builds a MiscInterstitialAd. A match on the
                    // first, or no match at all, builds a SecondaryInterstitialAd, so unknown
                    // platform names still produce an ad.
                    if (TextUtils.equals(adPlatform, StringDecoder.decode(new byte[]{}, ""))) {
                        SecondaryInterstitialAd ad = new SecondaryInterstitialAd(AppContext.getContext(), adPlatform);
                        // Cap and rate are passed on as read, -1 included.
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(interstitialEventHandler);
                        interstitialAds.add(ad);
                    } else if (TextUtils.equals(adPlatform, StringDecoder.decode(new byte[]{}, ""))) {
                        MiscInterstitialAd ad = new MiscInterstitialAd(AppContext.getContext(), adPlatform);
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(interstitialEventHandler);
                        interstitialAds.add(ad);
                    } else {
                        SecondaryInterstitialAd ad = new SecondaryInterstitialAd(AppContext.getContext(), adPlatform);
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(interstitialEventHandler);
                        interstitialAds.add(ad);
                    }
                }
            } else {
                // A null or empty array leaves exactly one default ad in place of the old list.
                interstitialAds.clear();
                adapi.InterstitialAd ad = new SecondaryInterstitialAd(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(interstitialEventHandler);
                interstitialAds.add(ad);
            }
        } catch (Exception e) {
            // Any failure outside the per-element catch, such as a throwing constructor or setter,
            // drops the partly built list and falls back to the single default ad.
            interstitialAds.clear();
            adapi.InterstitialAd ad = new SecondaryInterstitialAd(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
            ad.setListener(interstitialEventHandler);
            interstitialAds.add(ad);
        }

        // This runs after every path above, so on a new day initAd reaches every ad, whether built
        // from config or as the fallback.
        if (isNewDay()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); ++i) {
                    adapi.InterstitialAd ad = interstitialAds.get(i);
                    ad.initAd();
                }
            }
        }
    }

    /**
     * Same parsing, class choice, fallback and new-day steps as loadInterstitialConfig, building
     * rewarded ads with the rewarded handler.
     */
    public void loadRewardedConfig(JSONArray ads) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try {
            if (ads != null && ads.length() > 0) {
                rewardedAds.clear();
                int nLen = ads.length();
                for (int i = 0; i < nLen; ++i) {
                    JSONObject item = ads.optJSONObject(i);
                    String adPlatform = StringDecoder.decode(new byte[]{}, "");
                    int adCap = -1;
                    int adRate = -1;
                    try {
                        // A non-string platform throws here and skips the cap and rate reads, so
                        // the element is added with all three defaults.
                        adPlatform = (String)item.opt(StringDecoder.decode(new byte[]{}, ""));
                        Object platObj = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (null != platObj) {
                            String capStr = platObj.toString();
                            try {
                                // Truncating parse: "2.7" gives 2, and unparsable text leaves -1.
                                adCap = (int)Double.parseDouble(capStr);
                            } catch (Exception ignored) {
                                // an unparsable value leaves -1
                            }
                        }

                        Object rateObj = item.opt(StringDecoder.decode(new byte[]{}, ""));
                        if (null != rateObj) {
                            String rateStr = rateObj.toString();
                            try {
                                adRate = (int)Double.parseDouble(rateStr);
                            } catch (Exception ignored) {
                                // an unparsable value leaves -1
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adPlatform + StringDecoder.decode(new byte[]{}, "") + adCap + StringDecoder.decode(new byte[]{}, "") + adRate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The second comparison selects MiscRewardedVideoAd. The first, or no match,
                    // selects SecondaryRewardedVideoAd.
                    if (TextUtils.equals(adPlatform, StringDecoder.decode(new byte[]{}, ""))) {
                        SecondaryRewardedVideoAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), adPlatform);
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(rewardedEventHandler);
                        rewardedAds.add(ad);
                    } else if (TextUtils.equals(adPlatform, StringDecoder.decode(new byte[]{}, ""))) {
                        MiscRewardedVideoAd ad = new MiscRewardedVideoAd(AppContext.getContext(), adPlatform);
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(rewardedEventHandler);
                        rewardedAds.add(ad);
                    } else {
                        SecondaryRewardedVideoAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), adPlatform);
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(rewardedEventHandler);
                        rewardedAds.add(ad);
                    }
                }
            } else {
                // A null or empty array leaves one default rewarded ad.
                rewardedAds.clear();
                adapi.RewardedAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(rewardedEventHandler);
                rewardedAds.add(ad);
            }
        } catch (Exception e) {
            // A failure outside the per-element catch resets the list to the single default ad.
            rewardedAds.clear();
            adapi.RewardedAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
            ad.setListener(rewardedEventHandler);
            rewardedAds.add(ad);
        }

        if (isNewDay()) {
            if (rewardedAds != null && rewardedAds.size() > 0) {
                for (int i = 0; i < rewardedAds.size(); ++i) {
                    adapi.RewardedAd ad = rewardedAds.get(i);
                    ad.initAd();
                }
            }
        }
    }

    /**
     * Same as loadRewardedConfig, but each element is a Map. A missing key makes get return null,
     * so that cap or rate stays -1. A null element throws inside the per-element try and is added
     * with all defaults.
     */
    public void loadRewardedConfigFromMaps(List<Map<String, Object>> ads) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        try {
            if (ads != null && ads.size() > 0) {
                rewardedAds.clear();
                int nLen = ads.size();
                for (int i = 0; i < nLen; ++i) {
                    Map<String, Object> item = ads.get(i);
                    String adPlatform = StringDecoder.decode(new byte[]{}, "");
                    int adCap = -1;
                    int adRate = -1;
                    try {
                        adPlatform = (String)item.get(StringDecoder.decode(new byte[]{}, ""));
                        Object platObj = item.get(StringDecoder.decode(new byte[]{}, ""));
                        if (null != platObj) {
                            String capStr = platObj.toString();
                            try {
                                // "10" gives 10 and "10.9" gives 10; unparsable text leaves -1.
                                adCap = (int)Double.parseDouble(capStr);
                            } catch (Exception ignored) {
                                // an unparsable value leaves -1
                            }
                        }

                        Object rateObj = item.get(StringDecoder.decode(new byte[]{}, ""));
                        if (null != rateObj) {
                            String rateStr = rateObj.toString();
                            try {
                                adRate = (int)Double.parseDouble(rateStr);
                            } catch (Exception ignored) {
                                // an unparsable value leaves -1
                            }
                        }
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adPlatform + StringDecoder.decode(new byte[]{}, "") + adCap + StringDecoder.decode(new byte[]{}, "") + adRate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The class choice and ad wiring match loadRewardedConfig.
                    if (TextUtils.equals(adPlatform, StringDecoder.decode(new byte[]{}, ""))) {
                        SecondaryRewardedVideoAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), adPlatform);
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(rewardedEventHandler);
                        rewardedAds.add(ad);
                    } else if (TextUtils.equals(adPlatform, StringDecoder.decode(new byte[]{}, ""))) {
                        MiscRewardedVideoAd ad = new MiscRewardedVideoAd(AppContext.getContext(), adPlatform);
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(rewardedEventHandler);
                        rewardedAds.add(ad);
                    } else {
                        SecondaryRewardedVideoAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), adPlatform);
                        ad.setCap(adCap);
                        ad.setRate(adRate);
                        ad.setListener(rewardedEventHandler);
                        rewardedAds.add(ad);
                    }
                }
            } else {
                rewardedAds.clear();
                adapi.RewardedAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                ad.setListener(rewardedEventHandler);
                rewardedAds.add(ad);
            }
        } catch (Exception e) {
            // A failure outside the per-element catch falls back to one default rewarded ad.
            rewardedAds.clear();
            adapi.RewardedAd ad = new SecondaryRewardedVideoAd(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
            ad.setListener(rewardedEventHandler);
            rewardedAds.add(ad);
        }

        // New-day initialization reaches every ad in the rebuilt list.
        if (isNewDay()) {
            if (rewardedAds != null && rewardedAds.size() > 0) {
                for (int i = 0; i < rewardedAds.size(); ++i) {
                    adapi.RewardedAd ad = rewardedAds.get(i);
                    ad.initAd();
                }
            }
        }
    }


    /**
     * Shows at most one interstitial for the scenario, then decides whether all ads should load
     * again. An empty list goes straight to the fallback, which hands the scenario to
     * InterstitialManager.
     */
    public void showInterstitialAd(String scenario) {
        if (interstitialAds != null && interstitialAds.size() > 0) {
            int nLen = interstitialAds.size();
            // A single ad is handled separately. It is shown if isReady is true; otherwise the
            // fallback runs, which finds it still not ready and ends at InterstitialManager.
            // Either way, auto-load is turned on and the ad starts loading.
            if (nLen == 1) {
                adapi.InterstitialAd ad = interstitialAds.get(0);
                boolean readyAd = ad.isReady();
                if (readyAd) {
                    ad.showAd(scenario);
                } else {
                    fallbackShowInterstitial(scenario);
                }
                interstitialAutoLoad = true;
                ad.loadAd();
                return;
            }

            boolean ret = false;
            // Only ever switched on during the walk below. When set, every ad loads after the
            // show.
            boolean loadAll = false;

            for (int i = 0; i < nLen; ++i) {
                adapi.InterstitialAd ad = interstitialAds.get(i);
                // With several ads, the first ad whose canShow is true wins, and the walk stops
                // there.
                boolean readyAd = ad.canShow();
                if (readyAd) {
                    // The ad being shown forces a reload only if it will be limited and is the
                    // last in the list.
                    if (ad.willBeLimited()) {
                        if (i == nLen - 1) loadAll = true;
                    }
                    ad.showAd(scenario);
                    ret = true;
                    break;
                } else {
                    // A skipped ad that is not limited always forces a reload; a limited one does
                    // so only if it is the last. Example with three ads: the first is not ready
                    // and not limited, which sets loadAll, and the second can show, so it is shown
                    // and all three reload. If instead the first is limited and the second shows
                    // without willBeLimited, loadAll stays false and nothing reloads.
                    if (ad.isLimited()) {
                        if (i == nLen - 1) loadAll = true;
                    } else {
                        loadAll = true;
                    }
                }
            }

            // No ad passed canShow, so the first isReady ad is shown, or else the bridge manager
            // shows one.
            if (!ret) {
                fallbackShowInterstitial(scenario);
            }

            // Cleared before the check, so reloadInterstitialAds stays inert unless this show
            // asked for a reload.
            interstitialAutoLoad = false;
            if (loadAll) {
                interstitialAutoLoad = true;
                for (int i = 0; i < nLen; ++i) {
                    adapi.InterstitialAd ad = interstitialAds.get(i);
                    ad.loadAd();
                }
            }
        } else {
            fallbackShowInterstitial(scenario);
        }
    }

    /**
     * Same selection, fallback and reload rules as showInterstitialAd, using showVideo,
     * rewardedAutoLoad and RewardedVideoManager.
     */
    public void showRewardedVideo(String scenario) {
        if (rewardedAds != null && rewardedAds.size() > 0) {
            int nLen = rewardedAds.size();
            if (nLen == 1) {
                adapi.RewardedAd ad = rewardedAds.get(0);
                boolean readyAd = ad.isReady();
                if (readyAd) {
                    ad.showVideo(scenario);
                } else {
                    fallbackShowRewarded(scenario);
                }
                // The single-ad path always enables auto-load and starts a load, whether or not a
                // video was shown.
                rewardedAutoLoad = true;
                ad.loadAd();
                return;
            }

            boolean ret = false;
            boolean loadAll = false;

            for (int i = 0; i < nLen; ++i) {
                adapi.RewardedAd ad = rewardedAds.get(i);
                boolean readyAd = ad.canShow();
                if (readyAd) {
                    if (ad.willBeLimited()) {
                        if (i == nLen - 1) loadAll = true;
                    }
                    ad.showVideo(scenario);
                    ret = true;
                    break;
                } else {
                    if (ad.isLimited()) {
                        if (i == nLen - 1) loadAll = true;
                    } else {
                        loadAll = true;
                    }
                }
            }

            if (!ret) {
                fallbackShowRewarded(scenario);
            }

            // Reset first, so reloadRewardedAds acts only if this show set loadAll.
            rewardedAutoLoad = false;
            if (loadAll) {
                rewardedAutoLoad = true;
                for (int i = 0; i < nLen; ++i) {
                    adapi.RewardedAd ad = rewardedAds.get(i);
                    ad.loadAd();
                }
            }
        } else {
            fallbackShowRewarded(scenario);
        }

    }

    /**
     * Shows the first rewarded ad whose isReady is true. This test is isReady, not canShow, so an
     * ad skipped by showRewardedVideo may still be shown here. If no ad is ready, or the list is
     * empty, RewardedVideoManager receives the scenario.
     */
    private void fallbackShowRewarded(String scenario) {
        boolean ret = false;
        if (rewardedAds != null && rewardedAds.size() > 0) {
            int nLen = rewardedAds.size();
            for (int i = 0; i < nLen; ++i) {
                adapi.RewardedAd ad = rewardedAds.get(i);
                boolean readyAd = ad.isReady();
                if (readyAd) {
                    ad.showVideo(scenario);
                    ret = true;
                    break;
                }
            }
        }

        if (!ret) {
            RewardedVideoManager.getInstance().showRewardedVideo(scenario);
        }
    }

    /**
     * Interstitial counterpart of fallbackShowRewarded: the first isReady ad is shown, otherwise
     * InterstitialManager handles the scenario.
     */
    private void fallbackShowInterstitial(String scenario) {
        boolean ret = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            int nLen = interstitialAds.size();
            for (int i = 0; i < nLen; ++i) {
                adapi.InterstitialAd ad = interstitialAds.get(i);
                boolean readyAd = ad.isReady();
                if (readyAd) {
                    ad.showAd(scenario);
                    ret = true;
                    break;
                }
            }
        }

        if (!ret) {
            InterstitialManager.getInstance().showInterstitialAd(scenario);
        }
    }

    /**
     * Replaces any earlier listener; a null argument is stored as given.
     */
    public void setRewardedListener(adapi.RewardedAdListener listener) {
        rewardedListener = listener;
    }

    /**
     * Replaces any earlier listener; a null argument is stored as given.
     */
    public void setInterstitialListener(adapi.InterstitialAdListener listener) {
        interstitialListener = listener;
    }

    /**
     * Delegates to AppContext. Each loader calls it once, after its list is rebuilt.
     */
    private boolean isNewDay() {
        return AppContext.isNewDay();
    }

}
