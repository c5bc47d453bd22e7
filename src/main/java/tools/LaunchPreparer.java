package tools;

import android.app.Activity;

import app.helper.AppUtils;

/**
 * Readies the current page before AppNavigator starts a screen marked @PrepareBeforeLaunch: the
 * soft keyboard of the page is closed, so it does not stay over the new screen.
 */
public final class LaunchPreparer {

    private LaunchPreparer() {
    }

    public static void prepare(Activity activity) {
        AppUtils.hideSoftInputView(activity, activity.getCurrentFocus());
    }
}
