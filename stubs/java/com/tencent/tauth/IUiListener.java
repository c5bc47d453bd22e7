// Stand-in for the QQ open SDK (com.tencent.tauth, 3.5x), which the registry does not serve: the result
// listener of QQ share/sign-in calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
