package app.model;

/** What an invite shares: the player's invite code. */
public class InviteInfo {
    public String inviteCode;

    public InviteInfo(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
