/*
 * Builds small, self-contained UI feedback for an Activity: a short toast and a rounded loading
 * dialog made entirely in code with no layout resources. Both entry points check whether the
 * Activity is finishing, or on newer Android versions also destroyed, before showing anything, so
 * calls made during teardown do nothing visible.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class LoadingDialogs {

    /**
     * Returns silently when the Activity is going away, so callers never need their own lifecycle
     * check before showing a message.
     */
    public static void showToast(Activity activity, String msg) {
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices can
        // check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a horizontal row with a spinner and a text label, sizes the window and shows it if
     * the Activity is alive; the dialog is returned either way, so callers must dismiss it even
     * when it was never shown.
     */
    @SuppressLint("")
    public static Dialog createLoadingDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);

        // Padding and the corner radius below are raw pixels, unlike the window width, which is
        // converted from dp.
        layout.setPadding(16, 20, 16, 20);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(8);
        gradientDrawable.setColor(Color.parseColor(StringTable.StringDecoder.decode(new byte[]{}, "")));
        layout.setBackground(gradientDrawable);

        LinearLayout.LayoutParams layoutParams_line = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams_line.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(layoutParams_line);

        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView txt = new TextView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        // Weight 1.0f lets the label take all width the spinner leaves, and the vertical gravity
        // lines it up with the spinner.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = 24;
        txt.setLayoutParams(layoutParams);
        txt.setText(StringTable.StringDecoder.decode(new byte[]{}, ""));

        layout.addView(progressBar);
        layout.addView(txt);

        dialog.setContentView(layout);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fixes the dialog at 280 dp wide, so on a density of 2.0 the window is 560 pixels
        // regardless of the label's length.
        lp.width = SystemUtils.dpToPx(activity, 280);
        dialogWindow.setAttributes(lp);
        // A transparent window background lets the rounded GradientDrawable corners show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        } else {
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
        return dialog;
    }

}
