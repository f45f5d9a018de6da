/*
 * Keeps the signed-in user as one Gson JSON string under a single key of a private preferences
 * file, reached through Utils.getApp(). Every read parses that string again, so it reflects the
 * latest write. Passing null removes the key, and getUserInfoEntity and isVip then both read the
 * user as signed out.
 */
package com.viterbibi.module_user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.viterbibi.module_user.entity.UserInfoEntity;

/**
 * The signed-in user, kept in SharedPreferences as JSON. No user stored = signed out.
 */
public class UserInfoUtils {

    private static final String SP_NAME = "user_info";
    private static final String KEY_USER = "user_info_entity";

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final UserInfoUtils instance = new UserInfoUtils();
    private final Gson gson = new Gson();

    public static UserInfoUtils getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public UserInfoEntity getUserInfoEntity() {
        String json = preferences().getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, UserInfoEntity.class);
    }

    /** null signs the user out. */
    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        if (userInfoEntity == null) {
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so the next getUserInfoEntity already returns null.
            preferences().edit().remove(KEY_USER).apply();
        } else {
            preferences().edit().putString(KEY_USER, gson.toJson(userInfoEntity)).apply();
        }
    }

    /** VIP as the stored user's own data says; signed out is not VIP. */
    public boolean isVip() {
        UserInfoEntity userInfoEntity = getUserInfoEntity();
        // A missing userInfo object counts as not VIP, and so does any vip value other than 1,
        // such as 2.
        return userInfoEntity != null && userInfoEntity.getUserInfo() != null
                && userInfoEntity.getUserInfo().getVip() == 1;
    }

    public void clearLoginInfo() {
        setUserInfoEntity(null);
    }
}
