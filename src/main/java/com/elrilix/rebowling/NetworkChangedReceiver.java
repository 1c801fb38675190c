/*
 * Broadcast receiver that registers itself for one decoded action in its constructor, so creating
 * it starts listening. On each broadcast it checks for an active network, logs the result and
 * sends "true" or "false" to a Unity object.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.unity3d.player.UnityPlayer;

import app.common.AppUtils;
import app.common.Logger;

public class NetworkChangedReceiver extends BroadcastReceiver {

    public NetworkChangedReceiver(Context context) {
        super();

        final IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));

        // Registration uses the passed context, so the receiver stays tied to that context until
        // it is unregistered there.
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            boolean resultValue = AppUtils.hasActiveNetwork(context);
            System.out.println(StringDecoder.decode(new byte[]{}, "") + resultValue);
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, "") + resultValue);

            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, ""),
                    String.valueOf(resultValue));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
