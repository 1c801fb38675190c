/*
 * Launch activity that waits for the advertising-ID flag before moving on. If App.isfetchedIDFA is
 * already set it opens the next screen at once; otherwise it posts a poll task to run 200 ms
 * later.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.bz.simplesdk.adviewdomestic.AdViewDomestic;

import app.ads.AnalyticsManager;

public class AppActivity extends Activity {
    final Handler handler = new Handler();
    int counter = 0;
    Runnable runnable = new IdfaPollTask(this);

    /**
     * Debug builds start an activity by a decoded action limited to this package, and other builds
     * open UnityPlayerActivity. In both cases this activity finishes, so Back does not return to
     * it.
     */
    final void launchNextActivity() {

        Intent intent;
        if (ConfigFlags.isDebugBuild()) {
            intent = new Intent(StringDecoder.decode(new byte[]{}, "")).setPackage(getPackageName());
        } else {
            intent = new Intent(this, UnityPlayerActivity.class);
        }
        startActivity(intent);
        finish();
    }

    


    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        AdViewDomestic.run(this);
        super.onCreate(bundle);
        AnalyticsManager.getInstance().isBillingTestPackName(this);
        if (App.isfetchedIDFA) {
            launchNextActivity();
        } else {
            this.handler.postDelayed(this.runnable, 200);
        }
    }
}
