/*
 * Variant of ParameterInterceptor whose parameter step adds only the API key and then calls
 * SignUtils.genSig, leaving out the client details and session fields the base class adds.
 */
package com.seldetia.app.data.net.interceptor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.seldetia.app.common.AppConstants;
import com.seldetia.app.data.utils.SignUtils;

import java.util.Map;

/**
 * 参数拦截器
 */
public class SigInterceptor extends ParameterInterceptor {

    public SigInterceptor(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onPrepareParameters(Map<String, String> params) {
        String apiKey = AppConstants.getApiKey();
        params.put("apikey", apiKey);
        SignUtils.genSig(params);
    }
}
