package com.elrilix.rebowling;

/** Keeps the splash overlay from outliving the start: once updated, a splash still shown goes. */
public class AdLoadingOverlay {
    /**
     * Created lazily on first getInstance() and kept for the rest of the process.
     */
    private static AdLoadingOverlay instance;

    public static AdLoadingOverlay getInstance() {
        if (instance == null) {
            instance = new AdLoadingOverlay();
        }
        return instance;
    }

    /**
     * Only hides the splash; nothing else is changed.
     */
    public void update() {
        LoadingOverlay.getInstance().hide();
    }
}
