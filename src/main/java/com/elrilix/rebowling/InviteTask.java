/*
 * Runnable that logs a user-invite event, copies the invite code to the clipboard and then opens a
 * text share of that code from the current activity.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import app.ads.AnalyticsManager;

import app.core.AppContext;
import app.core.ContextHolder;

import app.model.InviteInfo;

final class InviteTask implements Runnable {
    final InviteInfo inviteInfo;

    InviteTask(InviteInfo inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    @Override
    public void run() {
        // Any exception skips the remaining steps and is only printed. Because the copy comes
        // before the share, the code is already on the clipboard if sharing fails.
        try {
            AnalyticsManager.getInstance().logUserInvite(
                    StringDecoder.decode(new byte[]{}, ""),
                    StringDecoder.decode(new byte[]{}, "")
            );
            ShareUtils.copyToClipboard(ContextHolder.getContext(), inviteInfo.inviteCode,
                    StringDecoder.decode(new byte[]{}, ""));
            ShareUtils.shareText(AppContext.getActivity(), null, inviteInfo.inviteCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
