/*
 * Wraps the Tapjoy SDK's offerwall. initialize connects with the SDK key and a property map
 * carrying App.UID. Once connected, showOfferwall shows loading and requests content for a
 * placement; that placement's listener hides the loading and shows the content. Calling
 * showOfferwall before the SDK reports a connection does nothing.
 */
package app.offerwall;

import android.app.Activity;
import android.util.Log;

import com.elrilix.rebowling.App;
import com.elrilix.rebowling.AppConfig;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import app.loading.OfferwallBase;
import strings.StringDecoder;

public class TapjoyOfferwall extends OfferwallBase {

    public TapjoyOfferwall(Activity activity) {
        super(activity);
    }

    @Override
    public void initialize() {
        // Any exception from building the properties or connecting is printed and swallowed, which
        // leaves the SDK unconnected.
        try {
            Hashtable<String, String> properties = new Hashtable<>();
            properties.put(StringDecoder.decode(new byte[]{}, ""), App.UID);
            Tapjoy.connect(activity, AppConfig.tapjoySdkKey, properties, new TapjoyConnectCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showOfferwall() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());
        // The user ID is set on every show attempt, even when the connection check then fails.
        Tapjoy.setUserID(App.UID);
        if (Tapjoy.isConnected()) {
            showLoading();
            TJPlacement placement = Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""), new TapjoyPlacementListener(TapjoyOfferwall.this));
            placement.requestContent();
        }
    }
}
