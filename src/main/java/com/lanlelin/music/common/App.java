package com.lanlelin.music.common;

import com.lanlelin.music.module.room.User;
import com.lanlelin.music.mvvm.AppRepository;

/**
 * Process-wide holder of the signed-in user.
 */
public class App {

    /**
     * The signed-in user (with its tokens), or null when nobody is signed in.
     */
    public static User sLastLoginUser;

    /**
     * The name the user signed in with (mobile, account or nick name).
     */
    public static String sCurrentUserName;

    /**
     * Takes the profile of a user fetched from the server (which carries no token fields) into the
     * signed-in user, keeps that user's tokens, login time and super-user flag, and stores it.
     */
    public static void updateUserInfo(User user) {
        if (user == null) {
            return;
        }
        User current = sLastLoginUser;
        if (current != null) {
            user.setToken(current.getToken());
            user.setTokenExpireTime(current.getTokenExpireTime());
            user.setRefreshToken(current.getRefreshToken());
            user.setRefreshTokenExpireTime(current.getRefreshTokenExpireTime());
            user.setLoginTime(current.getLoginTime());
            user.setSuperUser(current.isSuperUser());
        }
        sLastLoginUser = user;
        AppRepository.insertUser(user);
    }

    /**
     * Forgets the signed-in user (logout).
     */
    public static void reset() {
        sLastLoginUser = null;
        sCurrentUserName = null;
    }
}
