package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view (the engine itself is not rebuilt here).
 * It is a plain FrameLayout; each message sent to the engine is printed as one line,
 * so a run shows what reached the engine.
 */
public class UnityPlayer extends FrameLayout {
    private final IUnityPlayerLifecycleEvents lifecycleEvents;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage object=\"" + gameObject + "\" method=\"" + method
                + "\" message=\"" + message + "\"");
    }

    public boolean injectEvent(InputEvent event) {
        System.out.println("UnityPlayer.injectEvent " + event);
        return true;
    }

    /**
     * Does nothing here; Unity's player pauses the engine.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void quit() {
        lifecycleEvents.onUnityPlayerQuitted();
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void lowMemory() {
    }
}
