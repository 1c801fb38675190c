package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.ResultCallback;

/** Watches the default network and tells the listeners the network type on each change. */
public class NetworkMonitor {
    private static final List<ResultCallback> listeners = new CopyOnWriteArrayList<>();
    private static ConnectivityManager registered;

    public static synchronized void init(Context context) {
        final Context appContext = context.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == registered) return;
        registered = cm;
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListeners(getNetworkType(appContext));
            }

            @Override
            public void onLost(Network network) {
                notifyListeners(getNetworkType(appContext));
            }
        });
    }

    public static void addListener(ResultCallback listener) {
        listeners.add(listener);
    }

    /** The type of the connected network (WIFI, MOBILE, ...), or NONE. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    private static void notifyListeners(String value) {
        for (ResultCallback listener : listeners) {
            listener.onResult(value);
        }
    }
}
