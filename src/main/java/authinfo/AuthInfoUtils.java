package authinfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the Alipay account-auth request: the parameter map, its unsigned string (which the
 * server signs) and the signed string handed to AuthTask.
 */
public final class AuthInfoUtils {

    private AuthInfoUtils() {
    }

    public static Map<String, String> buildAuthMap(String pid, String appId) {
        Map<String, String> map = new HashMap<>();
        map.put("apiname", "com.alipay.account.auth");
        map.put("method", "alipay.open.auth.sdk.code.get");
        map.put("app_id", appId);
        map.put("app_name", "mc");
        map.put("biz_type", "openservice");
        map.put("pid", pid);
        map.put("product_id", "APP_FAST_LOGIN");
        map.put("scope", "kuaijie");
        // One id per request, so the server can tell requests apart.
        map.put("target_id", String.valueOf(System.currentTimeMillis()));
        map.put("auth_type", "AUTHACCOUNT");
        map.put("sign_type", "RSA2");
        return map;
    }

    /** key=value pairs in key order, joined by '&'. */
    public static String getAuthInfoString(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(map.get(key));
        }
        return sb.toString();
    }

    public static String buildOrderInfo(String authInfo, String sign) {
        try {
            return authInfo + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return authInfo + "&sign=" + sign;
        }
    }
}
