/*
 * Base OkHttp interceptor that collects a request's parameters, lets a subclass hook change them,
 * and writes them back before sending. The final intercept first applies onRequest to the builder.
 * It then reads the query of a GET, or the form fields of any other method, into one map and calls
 * onPrepareParameters. Finally it rebuilds the request with that map as the query for GET, or as a
 * new form body otherwise. The default hook adds client details, the stored session and an API
 * key, then calls SignUtils.genSig; subclasses replace this step. An unsuccessful response may
 * clear the stored session and ends as an IOException.
 */
package com.seldetia.app.data.net.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.seldetia.app.common.AppConstants;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeFormatter;
import com.seldetia.app.data.base.BaseApp;
import com.seldetia.app.data.exception.HttpApiException;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.data.utils.SignUtils;
import com.seldetia.app.data.utils.VersionUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.helper.ChannelUtil;

/**
 * 参数拦截器
 */
public class ParameterInterceptor implements Interceptor {

    private static final String SEP_PARAMS = "=";
    private static final String SEP_PARAM_SEGMENT = "&";
    private static final String METHOD_GET = "get";

    private Context mContext;

    public ParameterInterceptor(@NonNull Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Only a FormBody's fields are read; any other body contributes nothing and is afterwards
     * replaced by a form body built from the map.
     */
    private void putPostParameters(RequestBody body, Map<String, String> params) {
        if (!(body instanceof FormBody)) {
            return;
        }

        FormBody fb = (FormBody) body;
        for(int i = 0; i < fb.size(); i++) {
            // A field name that repeats keeps only its last value, since the map holds one value
            // per name.
            params.put(fb.name(i), fb.value(i));
        }
    }

    /**
     * Reads the encoded query by splitting on "&" and then on the first "=", and decodes each name
     * and value. Segments like "a" or "a=" are dropped. "a=b=c" keeps "b=c" for key "a".
     */
    private void putQueryParameters(String origQuery, Map<String, String> params) throws IOException {
        if (StringUtils.isEmpty(origQuery)) {
            return;
        }

        String[] rawsegments = origQuery.split(SEP_PARAM_SEGMENT);
        for (String rs : rawsegments) {
            String[] kv = rs.split(SEP_PARAMS, 2);
            if (kv.length > 1 && !kv[1].isEmpty()) {
                params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
    }

    /**
     * Hook run on the builder before parameters are read, so header or URL changes made here are
     * seen by the rest of intercept; empty by default.
     */
    protected void onRequest(Request.Builder builder) {
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        this.onRequest(builder);
        Request origin = builder.build();
        HttpUrl oldUrl = origin.url();
        // Starts from the whole old URL, so path and existing query carry over; setting scheme and
        // host again changes nothing.
        HttpUrl.Builder urlBuilder = oldUrl.newBuilder()
                .scheme(oldUrl.scheme())
                .host(oldUrl.host());

        // Only GET is treated as query-based; every other method has its form body read and
        // rebuilt.
        boolean isGet = origin.method().equalsIgnoreCase(METHOD_GET);
        Map<String, String> params = new HashMap<>();
        if (isGet) {
            putQueryParameters(origin.url().encodedQuery(), params);
        } else {
            putPostParameters(origin.body(), params);
        }

        this.onPrepareParameters(params);

        RequestBody body;
        String[] paramNames = params.keySet().toArray(new String[0]);
        if (isGet) {
            for (String p : paramNames) {
                // setQueryParameter replaces any value already present under that name, so URL
                // parameters are overwritten rather than duplicated.
                urlBuilder.setQueryParameter(p, params.get(p));
            }
            // The GET keeps its original body; its parameters travel only in the URL.
            body = origin.body();
        } else {
            // Example: a POST form a=1 becomes a new form with a=1 plus every parameter the hook
            // added, in HashMap order.
            FormBody.Builder fbb = new FormBody.Builder();
            for (String p : paramNames) {
                fbb.add(p, params.get(p));
            }

            body = fbb.build();
        }

        Request request = origin.newBuilder()
                .method(origin.method(), body)      // body对于GET而言是无效的
                .url(urlBuilder.build())            // url对于POST而言是无效的
                .build();

        try {
            Response response = chain.proceed(request);
            // isSuccessful covers 2xx, so only other statuses are examined; a 2xx response is
            // returned untouched.
            if (!response.isSuccessful()) {
                parseJson(response);
                if (response.code() != 0) {
                    AuthManager authManager = AuthManager.getInstance(BaseApp.Companion.getInstance());
                    // The HTTP status is handed over, and AuthManager clears the session only for
                    // the two codes it checks.
                    authManager.clearAuthIfBadToken(response.code());
                    // Thrown inside the try so that the first catch below wraps it.
                    throw new HttpApiException(response.code(), response.message());
                }
            }
            return response;
        } catch (HttpApiException ex) {
            // Passed on as an IOException: OkHttp fails the call with it, while any other exception
            // is also rethrown on an enqueued call's dispatcher thread and ends the app.
            throw new IOException(ex.getMessage(), ex);
        } catch (Exception ex) {
            // Any other failure, including an IOException from the first proceed, is printed and
            // the same request is sent once more; an exception from this second call propagates to
            // the caller.
            ex.printStackTrace();
            return chain.proceed(request);
        }
    }

    /**
     * Returns null when there is no body or it is not a JSON object; string() reads the whole
     * body, which can be read only once.
     */
    private JsonObject parseJson(Response response) {
        JsonObject je = null;
        try {
            ResponseBody body = response.body();
            if (body != null) {
                String bodyStr = body.string();
                JsonParser parser = new JsonParser();
                je = parser.parse(bodyStr).getAsJsonObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return je;
    }

    /**
     * Values put here override request parameters of the same name. version is filled only when
     * absent, and uid only when it is empty and a session exists.
     */
    protected void onPrepareParameters(Map<String, String> params) {
        params.put("clientType", "2");
        // timestamp is milliseconds since the epoch; clientTime is the current time formatted by
        // TimeFormatter.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("clientTime", TimeFormatter.clientTimeFormat.format(new Date()));
        params.put("productId", "2");
        params.put("clientVersion", VersionUtils.getAppVersionName());
        params.put("clientBuild", VersionUtils.getAppVersionCodeStr());
        params.put("marketChannel", ChannelUtil.getChannel());
        if (!params.containsKey("version")) {
            params.put("version", "1.0");
        }
        AuthManager.AuthInfo info = AuthManager.getInstance(mContext).getAuthInfo();
        if (info != null) {
            params.put("token", info.token);
            if (StringUtils.isEmpty(params.get("uid"))) {
                params.put("uid", String.valueOf(info.uid));
            }
        } else {
            // Without a session, uid is set to 0, overwriting any uid the request carried, and no
            // token is added.
            params.put("uid", String.valueOf(0));
        }
        String apiKey = AppConstants.getApiKey();
        params.put("apikey", apiKey);
        // Called last, so it receives the complete map with apikey included.
        SignUtils.genSig(params);
    }
}
