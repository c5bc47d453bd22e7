/*
 * OkHttp interceptor that stamps every outgoing request with client identification headers: device
 * id, fixed client and app type codes, version name and code, market channel, package name and a
 * replacement User-Agent. Package name, device id and User-Agent live in static fields shared by
 * all instances. Package name and device id are looked up once, while the User-Agent is rebuilt by
 * each constructor call. Every header goes through addHeaderSafely, so OkHttp rejecting one value
 * drops only that header and leaves the request intact.
 */
package com.seldetia.app.data.net.interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import android.util.Log;

import androidx.annotation.NonNull;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.utils.VersionUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.base.AppContext;
import app.helper.ChannelUtil;
import app.sysinfo.SysInfoUtil;

/**
 * header 拦截器
 */
public class HeaderInterceptor implements Interceptor {

    private static String mUserAgent;
    private static String mPackageName;
    private static String mDeviceId;

    private static String mLatitude;
    private static String mLongitude;

    private Context mContext;

    public HeaderInterceptor() {
        mContext = AppContext.getContext();
        // Static cache: only the first constructed instance asks VersionUtils for the package
        // name.
        if (mPackageName == null) {
            mPackageName = VersionUtils.getAppPackageName();
        }

        this.initUA();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        // header 里面的信息
        addHeaderSafely(builder, "deviceId", getDeviceId());
        addHeaderSafely(builder, "clientType", "2");
        addHeaderSafely(builder, "appType", "3");
        addHeaderSafely(builder, "clientVersion", VersionUtils.getAppVersionName());
        addHeaderSafely(builder, "clientBuild", VersionUtils.getAppVersionCodeStr());
        addHeaderSafely(builder, "marketChannel", ChannelUtil.getChannel());
        addHeaderSafely(builder, "packageName", mPackageName);

        // Removed first because addHeader appends; without this the request could carry two
        // User-Agent headers.
        builder.removeHeader("User-Agent");
        addHeaderSafely(builder, "User-Agent", mUserAgent);

        return chain.proceed(builder.build());
    }

    /**
     * OkHttp's addHeader throws on a null name or value and on characters not allowed in a header;
     * catching here logs the problem and skips just that header.
     */
    private static void addHeaderSafely(Request.Builder builder, String name, String value) {
        try {
            builder.addHeader(name, value);
        } catch (Exception e) {
            Log.w("HeaderInterceptor", "Header not added: " + name, e);
        }
    }

    /**
     * Ignores its Context argument and returns ChannelUtil's channel, the same value sent as
     * marketChannel.
     */
    public static String getChannel(@NonNull Context mContext) {
        return ChannelUtil.getChannel();
    }

    private String getDeviceId() {
        // Looked up on the first request and cached in a static field; a null result is not
        // cached, so the lookup runs again on the next request.
        if (mDeviceId == null) {
            mDeviceId = SysInfoUtil.getDeviceId(mContext);
        }

        return StringUtils.nullToEmpty(mDeviceId);
    }

    /**
     * 默认的完整UA
     */
    private void initUA() {
        mUserAgent = UAInterceptor.defaultFullUa();
    }

    /**
     * Loads latitude and longitude from the default SharedPreferences into the static fields once
     * both are non-empty. Returns true only on the call that loads them, and false when they are
     * already loaded or either value is missing.
     */
    private boolean checkLocationInfo() {
        if (mLatitude == null || mLongitude == null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            String latitude = sp.getString("header_latitude", "");
            String longitude = sp.getString("header_longitude", "");
            if (StringUtils.isNotEmpty(latitude) && StringUtils.isNotEmpty(longitude)) {
                mLatitude = latitude;
                mLongitude = longitude;
                return true;
            }
        }

        return false;
    }

}
