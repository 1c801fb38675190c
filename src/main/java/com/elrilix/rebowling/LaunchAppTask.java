/*
 * Opens another app, its web page or its store listing from a LaunchInfo. If the target is this
 * app, the current package matches a decoded name, or AnalyticsManager reports a billing-test
 * package, the task never starts an installed app and goes straight to the URL or the market.
 * Otherwise it prefers the installed app's launch intent and falls back the same way when there is
 * none. Every failure is swallowed silently.
 */
package com.elrilix.rebowling;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.core.ContextHolder;

import app.common.AppUtils;

import app.model.LaunchInfo;

import StringTable.StringDecoder;

import app.ads.AnalyticsManager;

final class LaunchAppTask implements Runnable {
    final LaunchInfo launchInfo;

    LaunchAppTask(LaunchInfo launchInfo) {
        this.launchInfo = launchInfo;
    }

    @Override
    public void run() {
        try {
            if (TextUtils.equals(launchInfo.getPackageName(), ContextHolder.getContext().getPackageName())
                    || TextUtils.equals(ContextHolder.getContext().getPackageName(),
                    StringDecoder.decode(new byte[]{}, "")) || AnalyticsManager.getInstance().isBillingTestPackName(App.instance)) {
                // A null or zero-length URL selects the market intent. buildMarketIntent may
                // return null, and in that case nothing is started.
                if (TextUtils.isEmpty(launchInfo.getUrl())) {
                    Intent intent = AppUtils.buildMarketIntent(ContextHolder.getContext(), launchInfo.getPackageName(), false);
                    if (intent != null) {
                        ContextHolder.getContext().startActivity(intent);
                    }
                } else {
                    // NEW_TASK is needed because startActivity is called on the ContextHolder
                    // context, which need not be an activity.
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(launchInfo.getUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextHolder.getContext().startActivity(intent);
                }
            } else {
                Intent launchIntent = ContextHolder.getContext().getPackageManager().getLaunchIntentForPackage(launchInfo.getPackageName());
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry, which leads to the URL-or-market fallback.
                if (launchIntent == null) {
                    if (TextUtils.isEmpty(launchInfo.getUrl())) {
                        Intent intent = AppUtils.buildMarketIntent(ContextHolder.getContext(), launchInfo.getPackageName(), false);
                        if (intent != null) {
                            ContextHolder.getContext().startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(launchInfo.getUrl()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ContextHolder.getContext().startActivity(intent);
                    }
                } else {
                    ContextHolder.getContext().startActivity(launchIntent);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
