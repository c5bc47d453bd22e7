package com.seldetia.app.data.exception;

/**
 * http api业务异常
 */
public class HttpApiException extends RuntimeException {

    private String apiMessage;
    /**
     * Stays 0 unless the (int, String) constructor supplied a server status.
     */
    private int apiStatus = 0;

    public HttpApiException() {

    }

    public HttpApiException(String detailMessage) {
        super(detailMessage);
    }

    public HttpApiException(int apiStatus, String apiMessage) {
        super(apiMessage);
        this.apiMessage = apiMessage;
        this.apiStatus = apiStatus;
    }

    public HttpApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HttpApiException(Throwable throwable) {
        super(throwable);
    }

    @Deprecated
    public String getApiMessage() {
        return apiMessage;
    }

    public int getApiStatus() {
        return apiStatus;
    }

    /**
     * Returns apiMessage, which only the (int, String) constructor sets. After any other
     * constructor this falls back to the detail message or cause text.
     */
    @Override
    public String getMessage() {
        return apiMessage != null ? apiMessage : super.getMessage();
    }

    @Override
    public String toString() {
        // Gives just the message, with no class name, and null when no message is set.
        return getMessage();
    }
}
