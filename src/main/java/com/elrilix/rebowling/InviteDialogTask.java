/*
 * Runnable that opens the invite dialog through ConfigFlags with the invite title, copy string
 * resource, content text from the activity, App.INVITE_CODE and an empty last argument.
 */
package com.elrilix.rebowling;

class InviteDialogTask implements Runnable {
    final UnityPlayerActivity activity;

    InviteDialogTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfigFlags.showInviteDialog(activity,
                InviteStrings.title,
                R.string.invite_copy,
                activity.getString(R.string.invite_content),
                App.INVITE_CODE,
                "");
    }
}
