/*
 * Animation listener that removes the overlay's view from its parent once the fade-out ends;
 * start, repeat and cancel are ignored.
 */
package com.elrilix.rebowling;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

class FadeOutListener implements Animator.AnimatorListener {
    final LoadingOverlay overlay;

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    FadeOutListener(LoadingOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        View view = overlay.overlayView;
        // overlayView is read when the animation ends, so whichever view is current at that moment
        // is removed, and a detached or null view is left alone.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) overlay.overlayView.getParent()).removeView(overlay.overlayView);
        }
    }
}
