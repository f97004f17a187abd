/*
 * Opens the screen registered under route key "invite_friend", without extras.
 */
package com.rallaria.router;

public class InviteFriendActivityHelper extends ActivityHelper {
    public InviteFriendActivityHelper() {
        super("invite_friend");
    }

}
