/*
 * Builds request signatures. Parameters are sorted by name and joined into a key=value&key=value
 * string that leaves out any sig entry. SignatureHelper then signs that string with the app's sign
 * key. One entry point parses a raw query string and returns only the signature; the other takes a
 * parameter map and writes the signature back into it under sig.
 */
package com.seldetia.app.data.utils;

import com.seldetia.app.common.AppConstants;
import com.seldetia.app.common.util.SignatureHelper;
import com.seldetia.app.common.util.StringUtils;

import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

    /**
     * 生成该接口签名使用的sig字段
     * @param queryString 参数list
     * @return sig字段值
     */
    public static String genSig(String queryString) {
        if (StringUtils.isEmpty(queryString)) {
            return null;
        }
        // Parses and sorts the pairs: "b=2&a=1&sig=x" becomes {a=1, b=2} once sig is removed, and
        // "a=1&b=2" is what gets signed.
        Map<String, String> sortedParams = sortMapByParamName(queryString);
        sortedParams.remove("sig");
        // A query with no pair other than sig gives null before signing, since the join needs at
        // least one pair to trim its trailing &.
        if (sortedParams.isEmpty()) {
            return null;
        }
        String sigNew = null;
        try {
            sigNew = SignatureHelper.sign(getQueryFromParams(sortedParams), AppConstants.getSignKey());
        } catch (SignatureException e) {
            e.printStackTrace();
        }
        return sigNew;
    }

    /**
     * 将参数变为查询字符串
     * @param params 参数
     * @return 查询字符串
     */
    private static String getQueryFromParams(Map<String, String> params){
        params = sortMapByKey(params);
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : params.keySet()) {
            if ("sig".equals(key)) {
                continue;
            }
            String value = params.get(key);
            stringBuffer.append(key).append("=").append(value).append("&");
        }
        String queryString = stringBuffer.toString();
        // Drops the & appended after the last pair.
        return queryString.substring(0, queryString.length()-1);
    }

    private static Map<String, String> sortMapByKey(Map<String, String> map){
        Map<String, String> result = new TreeMap<String, String>();
        result.putAll(map);
        return result;
    }

    /**
     * 将查询字符串转为参数
     * @param queryString 查询字符串
     * @return 参数
     */
    private static Map<String, String> sortMapByParamName(String queryString) {
        Map<String ,String> paramMap = new HashMap<>();
        if (queryString != null) {
            String[] params = queryString.split("&");
            for (String param : params) {
                // A pair with no value, such as "a" or "a=", splits into fewer than two items and
                // is skipped; "a=b=c" keeps only b, and a repeated name keeps its last value.
                String[] items = param.split("=");
                if(items.length < 2) {
                    continue;
                }
                String key = items[0];
                String value = items[1];
                paramMap.put(key, value);
            }
        }
        Map<String, String> sortedParam = sortMapByKey(paramMap);
        return sortedParam;
    }

    public static Map<String, String> genSig(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        try {
            String sigNew = SignatureHelper.sign(getQueryFromParams(params), AppConstants.getSignKey());
            // Writes into the caller's own map. Any earlier sig is replaced, because that key is
            // skipped when the signed string is built. On failure the map comes back without a new
            // sig.
            params.put("sig", sigNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

}
