package startup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model2.IslandRefreshRequestEvent;
import app.model2.LogoutEvent;

/**
 * Registered on StartupManager's bus for a StartupAware screen: passes login and logout events on
 * to it.
 */
public class StartupListener {
    private final StartupAware target;

    public StartupListener(StartupAware target) {
        this.target = target;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandRefreshRequestEvent event) {
        target.onLoginSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        target.onLogout();
    }
}
