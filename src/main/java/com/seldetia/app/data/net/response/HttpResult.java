package com.seldetia.app.data.net.response;

/**
 * 请求统一返回体  status=0 为请求成功
 */
public class HttpResult<T> {
    /**
     * Zero means success. The response functions here check only this field to decide.
     */
    public int status;//code
    public String message;
    public T data;
}
