/*
 * Unchecked exception for a failed API call that carries an optional api status and message; only
 * the (int, String) constructor sets both and also passes the message on as the detail message.
 * Unlike HttpApiException it keeps the default getMessage and toString.
 */
package com.seldetia.app.data.exception;

/**
 * http api业务异常，在需要登录的时候服务器表示token过期
 */
public class HttpApiTokenException extends RuntimeException {

    private String apiMessage;
    /**
     * Stays 0 after every constructor except the (int, String) one.
     */
    private int apiStatus = 0;

    public HttpApiTokenException() {

    }

    public HttpApiTokenException(String detailMessage) {
        super(detailMessage);
    }

    public HttpApiTokenException(int apiStatus, String apiMessage) {
        super(apiMessage);
        this.apiMessage = apiMessage;
        this.apiStatus = apiStatus;
    }

    public HttpApiTokenException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HttpApiTokenException(Throwable throwable) {
        super(throwable);
    }

    public String getApiMessage() {
        return apiMessage;
    }

    public int getApiStatus() {
        return apiStatus;
    }
}
