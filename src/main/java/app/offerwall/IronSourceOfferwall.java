/*
 * Wraps the IronSource SDK's offerwall behind OfferwallBase. initialize sets the user ID from
 * App.UID, starts the SDK with the configured app key, and attaches a listener that clears the
 * loading state. showOfferwall shows the loading indicator and opens the wall only when the SDK
 * reports one available.
 */
package app.offerwall;

import android.app.Activity;
import android.util.Log;

import com.elrilix.rebowling.App;
import com.elrilix.rebowling.AppConfig;
import com.ironsource.mediationsdk.IronSource;

import app.loading.OfferwallBase;
import strings.StringDecoder;

public class IronSourceOfferwall extends OfferwallBase {

    public IronSourceOfferwall(Activity activity) {
        super(activity);
    }

    @Override
    public void initialize() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + App.UID);
        IronSource.setUserId(App.UID);
        IronSource.init(activity, AppConfig.ironSourceAppKey, IronSource.AD_UNIT.OFFERWALL);
        IronSource.setOfferwallListener(new IronSourceOfferwallListener(this));
    }

    @Override
    public void showOfferwall() {
        // When no offerwall is available, loading is never shown, so no listener callback is
        // needed to hide it.
        if (IronSource.isOfferwallAvailable()) {
            showLoading();
            IronSource.showOfferwall();
        }
    }
}
