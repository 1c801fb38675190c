/*
 * Fronts the two offerwall providers. The constructor creates each provider only when its key in
 * AppConfig is non-empty, and every later call skips a provider that was not created. Callers
 * choose a provider through its own show method, because the inherited showOfferwall does nothing.
 */
package app.offerwall;

import android.app.Activity;
import android.text.TextUtils;

import com.elrilix.rebowling.AppConfig;

import app.loading.OfferwallBase;

public class OfferwallManager extends OfferwallBase {

    /**
     * Stays null when there is no IronSource app key, and every use checks for that.
     */
    private IronSourceOfferwall ironSourceOfferwall;
    private TapjoyOfferwall tapjoyOfferwall;

    public OfferwallManager(Activity activity) {
        super(activity);
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank key leaves the field
        // null.
        if (!TextUtils.isEmpty(AppConfig.ironSourceAppKey)) {
            ironSourceOfferwall = new IronSourceOfferwall(activity);
        }
        if (!TextUtils.isEmpty(AppConfig.tapjoySdkKey)) {
            tapjoyOfferwall = new TapjoyOfferwall(activity);
        }
    }

    @Override
    public void initialize() {
        if (ironSourceOfferwall != null) {
            ironSourceOfferwall.initialize();
        }
        if (tapjoyOfferwall != null) {
            tapjoyOfferwall.initialize();
        }
    }

    public void showIronSourceOfferwall() {
        if (ironSourceOfferwall != null) {
            ironSourceOfferwall.showOfferwall();
        }
    }

    public void showTapjoyOfferwall() {
        if (tapjoyOfferwall != null) {
            tapjoyOfferwall.showOfferwall();
        }
    }

    @Override
    public void showOfferwall() {
    }

    public void release() {
    }
}
