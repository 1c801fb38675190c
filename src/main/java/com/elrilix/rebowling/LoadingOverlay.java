/*
 * Builds a full-screen loading cover of a black background, a top-centred image and a bottom
 * progress bar, shows it, and later fades it out. One lazily created shared instance holds the
 * current overlay view between show and hide. show must run first, because hide does nothing while
 * overlayView is null or detached. Hiding animates alpha to zero over 500 ms, and FadeOutListener
 * removes the view from its parent when that animation ends.
 */
package com.elrilix.rebowling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay {
    /**
     * The static instance keeps overlayView, which holds an Activity context, for as long as the
     * process lives.
     */
    @SuppressLint("StaticFieldLeak")
    private static LoadingOverlay instance;
    /**
     * Replaced on each show call and read by hide and by FadeOutListener.
     */
    View overlayView;

    /**
     * The views are built in code. Children added later draw above earlier ones, so the logo and
     * progress bar appear over the background image.
     */
    private View createOverlayView(Activity activity) {
        // 整体黑色背景布局
        RelativeLayout mainLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams mainLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        mainLayout.setLayoutParams(mainLayoutParams);
        mainLayout.setBackgroundResource(R.drawable.black);

        // 背景ImageView
        ImageView backgroundImage = new ImageView(activity);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setBackgroundResource(R.drawable.black);
        backgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        ));
        mainLayout.addView(backgroundImage);

        // 自定义图片ImageView
        ImageView logo = new ImageView(activity);
        logo.setImageResource(R.drawable.mainbg);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The logo keeps its own size, hugs the top edge and is centred horizontally.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        logo.setLayoutParams(layoutParams);
        mainLayout.addView(logo);

        // 加载效果（ProgressBar）
        ProgressBar progressBar = new ProgressBar(activity);
        RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        progressBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Margins in LayoutParams are raw pixels, so 16 px looks smaller on denser screens.
        progressBarLayoutParams.bottomMargin = 16;
        progressBar.setLayoutParams(progressBarLayoutParams);
        mainLayout.addView(progressBar);

        return mainLayout;
    }

    public static LoadingOverlay getInstance() {
        // The instance is created on the first request and reused on every later call.
        if (instance == null) {
            instance = new LoadingOverlay();
        }
        return instance;
    }

    public void hide() {
        if (overlayView != null && overlayView.getParent() != null) {
            // The fade runs only while the view is attached, and the view is removed only after
            // the 500 ms animation ends, not here.
            overlayView.animate()
                    .alpha(0f) // 透明度动画到0%
                    .setDuration(500) // 动画时长500毫秒
                    .setListener(new FadeOutListener(this))
                    .start();
        }
    }

    /**
     * Each call builds a new view and covers root with it. A view from an earlier call is not
     * removed here and stays where it was.
     */
    public void show(Activity activity, FrameLayout root) {
        overlayView = createOverlayView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );
        root.addView(overlayView, params);
    }
}
