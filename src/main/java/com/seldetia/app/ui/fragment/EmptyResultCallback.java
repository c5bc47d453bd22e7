/*
 * Callback that ignores both outcomes of a request: the constructor drops its fragment argument,
 * and success and error do nothing.
 */
package com.seldetia.app.ui.fragment;

import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.logic.ResultCallback;

class EmptyResultCallback implements ResultCallback<EmptyDataEntity> {
    EmptyResultCallback(MessageFragment messageFragment) {
    }

    @Override
    public void onFinish(EmptyDataEntity content) {
    }

    @Override
    public void onError(int code, String message) {
    }
}
