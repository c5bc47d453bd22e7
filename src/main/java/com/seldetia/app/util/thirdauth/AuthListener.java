package com.seldetia.app.util.thirdauth;

/**
 * Result of a third-party sign-in: the codes the platform returned, or a failure.
 */
public abstract class AuthListener {

    public abstract void onSuccess(String[] info);

    public void onFailure() {
    }
}
