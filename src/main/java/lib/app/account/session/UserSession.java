/*
 * Singleton view of the stored login: getUser reads it from the app context on each call and falls
 * back to a guest.
 */
package lib.app.account.session;

import com.Player.web.response.UserInfo;

import lib.core.util.AppContext;

/** The account of the current session, as stored at login. */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    private static final String GUEST_NAME = "nologinuser";

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /** Never null: without a stored login a guest user is returned. */
    public UserInfo getUser() {
        // AppContext must already be set, since the lookup goes through it.
        UserInfo user = UserInfo.getUserInfo(AppContext.get());
        // A new guest is built on every call, so changes made to it are not kept.
        if (user == null) {
            user = new UserInfo();
            user.user_name = GUEST_NAME;
            user.guest = true;
        }
        return user;
    }

    public boolean isGuest() {
        return getUser().guest;
    }
}
