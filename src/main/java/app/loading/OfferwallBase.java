package app.loading;

import android.app.Activity;
import android.app.Dialog;

import app.common.LoadingDialogs;

public abstract class OfferwallBase {
    public Activity activity;
    private Dialog mDialog;

    public OfferwallBase(Activity activity) {
        this.activity = activity;
    }

    public void hideLoading() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void showLoading() {
        if (mDialog == null) mDialog = LoadingDialogs.createLoadingDialog(activity);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    // -- Callback methods
    public abstract void initialize();

    public abstract void showOfferwall();
}
