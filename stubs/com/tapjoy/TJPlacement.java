package com.tapjoy;

/** Stand-in for a Tapjoy placement (not served): see {@link Tapjoy}. */
public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public void requestContent() {
        Tapjoy.MAIN.post(() -> {
            if (Tapjoy.isConnected()) {
                listener.onRequestSuccess(this);
                listener.onContentReady(this);
            } else {
                listener.onRequestFailure(this, new TJError("Tapjoy is not connected"));
            }
        });
    }

    public void showContent() {
        Tapjoy.MAIN.post(() -> {
            listener.onContentShow(this);
            // Tapjoy dismisses only after the user closes it.
            listener.onContentDismiss(this);
        });
    }
}
