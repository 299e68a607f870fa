/*
 * Stand-in for the vendor web SDK's stored user of the current login. Kept in the app's
 * SharedPreferences as JSON; setUserInfo(ctx, null) clears it.
 */
package com.Player.web.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

public class UserInfo {
    private static final String PREFS = "player_web_user";
    private static final String KEY = "user";

    /** Account user name; what shares call to_userid. */
    public String user_name;
    public String email;
    public String area_code;
    public String phone;
    public boolean guest;

    public String getFullName() {
        return user_name;
    }

    public static UserInfo getUserInfo(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (json == null) return null;
        try {
            return JSON.parseObject(json, UserInfo.class);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setUserInfo(Context context, UserInfo info) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, info == null ? null : JSON.toJSONString(info)).apply();
    }
}
