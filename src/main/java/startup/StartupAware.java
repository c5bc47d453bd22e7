package startup;

/**
 * A screen that is told when the user logs in or out.
 */
public interface StartupAware {
    void onLoginSuccess();

    void onLogout();
}
