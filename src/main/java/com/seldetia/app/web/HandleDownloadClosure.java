/*
 * AspectJ around-closure whose run unpacks the state array built by JsApi.handleDownloadFile (api,
 * arg, handler, boxed type, join point) and calls the static download body with those values.
 */
package com.seldetia.app.web;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

import wendu.dsbridge.CompletionHandler;

public class HandleDownloadClosure extends AroundClosure {
    public HandleDownloadClosure(Object[] data) {
        super(data);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        JsApi.handleDownloadFileBody((JsApi) state[0], state[1], (CompletionHandler) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
