// Stand-in for DSBridge v3 (the app's fork), which the registry does not serve: how an asynchronous native
// API answers the page's call.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Answers with a value and ends the call. */
    void complete(T retValue);

    /** Ends the call with no value. */
    void complete();

    /** Answers with a value and keeps the call open for more. */
    void setProgressData(T value);

    /** Ends the call as failed; the page receives {code, message}. */
    void fail(int code, String message);
}
