package com.elrilix.rebowling;

/** Texts of the invite dialog. */
public class InviteStrings {
    /**
     * Not final, so other code may replace it before the dialog is shown.
     */
    public static String title = "Invite friends";
}
