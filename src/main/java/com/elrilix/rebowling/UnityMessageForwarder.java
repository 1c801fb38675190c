/*
 * Callback that relays each result string unchanged to Unity through UnitySendMessage, addressed
 * to a decoded game object and method name. The send returns nothing to the callback.
 */
package com.elrilix.rebowling;

import com.unity3d.player.UnityPlayer;

import app.callback.ResultCallback;

import StringTable.StringDecoder;

class UnityMessageForwarder implements ResultCallback {
    final UnityPlayerActivity activity;

    UnityMessageForwarder(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String value) {
        UnityPlayer.UnitySendMessage(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                value);
    }
}
