/*
 * Keeps the signed-in user's token and uid in a private SharedPreferences file and reads them back
 * for the network layer. The static getters read the file through any Context. The instance
 * methods use the application context held by the single lazily created instance. A session counts
 * as present only while the stored uid is above zero; a stored token alone does not make one.
 * Every write uses commit, so the change is on disk and visible to readers when the call returns.
 */
package com.seldetia.app.data.net.auth;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class AuthManager {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN_EXPIRE = "token_expire";
    private static final String PREF_KEY = "auth_info";

    /**
     * Created by the first getInstance call and kept for the life of the process; the Context
     * passed to later calls is ignored.
     */
    private static AuthManager instance;
    private Context mContext;
    private SharedPreferences mPreferences;

    private AuthManager(@NonNull Context context) {
        // The application context outlives any caller, so the static instance does not keep an
        // Activity alive.
        mContext = context.getApplicationContext();
        mPreferences = getPreferences(mContext);
    }

    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthManager(context);
        }

        return instance;
    }

    public static long getLoginedUserUid(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // A missing uid reads as 0, which hasLogin and getAuthInfo treat as signed out.
        return preferences.getLong(KEY_UID, 0);
    }

    private static SharedPreferences getPreferences(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        SharedPreferences preferences = getPreferences(context);
        // Returns an empty string, not null, when no token is stored.
        return preferences.getString(KEY_TOKEN, "");
    }

    public static boolean hasLogin(Context context) {
        return getLoginedUserUid(context) > 0;
    }

    /**
     * Gives the same answer as hasLogin, but goes through the singleton's getAuthInfo.
     */
    public static boolean isLogined(Context context) {
        return getInstance(context).getAuthInfo() != null;
    }

    /**
     * ParameterInterceptor passes the HTTP status of an unsuccessful response here; any other code
     * leaves the stored session as it is.
     */
    public void clearAuthIfBadToken(int code) {
        // token无效时清空登录信息
        if (code == -1003 || code == -1004) {
            AuthManager.getInstance(mContext).clearAuthInfo();
        }
    }

    /**
     * Removes uid, token and token_expire in one commit, so afterwards hasLogin, isLogined and
     * getAuthInfo all report no session.
     */
    public void clearAuthInfo() {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.remove(KEY_UID);
        editor.remove(KEY_TOKEN);
        editor.remove(KEY_TOKEN_EXPIRE);
        editor.commit();
    }

    public AuthInfo getAuthInfo() {
        String token = getToken(mContext);
        long uid = getLoginedUserUid(mContext);
        // Example: uid 42 with no stored token gives AuthInfo("", 42); uid 0 gives null even when
        // a token is stored.
        return uid > 0 ? new AuthInfo(token, uid) : null;
    }

    /**
     * The uid is unboxed, so a null uid throws NullPointerException before anything is written.
     */
    public void saveAuthInfo(String token, Long uid) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong(KEY_UID, uid);
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    /**
     * Replaces only the token; the stored uid, and so the login state, stays as it was.
     */
    public void saveTokenInfo(String token) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(KEY_TOKEN, token);
        editor.commit();
    }

    public static class AuthInfo {
        public final String token;
        public final long uid;

        public AuthInfo(String token, long uid) {
            this.token = token;
            this.uid = uid;
        }
    }
}
