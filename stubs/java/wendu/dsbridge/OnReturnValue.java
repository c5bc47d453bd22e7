// Stand-in for DSBridge v3 (com.github.wendux:DSBridge-Android, the app's fork), which the registry does not
// serve: receives what a page's JS handler returned, as text (JSON for objects).
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
