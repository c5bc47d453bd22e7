package tools;

import app.prefs.PrefsStore;

/**
 * Whether the app runs in review (audit) mode, as stored in the app's preferences under
 * "app_audit_mode"; AppNavigator holds some pages back while it is on and an apply is running.
 */
public final class AuditState {

    private AuditState() {
    }

    public static boolean isAuditing() {
        return PrefsStore.getBoolean2("app_audit_mode", false);
    }
}
