package com.viterbibi.module_user.entity;

/**
 * The signed-in user as the user server answers it: the session token and the user's data.
 */
public class UserInfoEntity {

    private String token;
    /**
     * Null when the answer or the stored JSON lacks it. UserInfoUtils.isVip checks for that.
     */
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private int id;
        private String nickname;
        /** 1 = VIP, 0 = not. */
        private int vip;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getVip() {
            return vip;
        }
    }
}
