package app.helper;

import static com.seldetia.app.ScreenSteps.await;
import static com.seldetia.app.ScreenSteps.host;
import static com.seldetia.app.ScreenSteps.next;
import static com.seldetia.app.ScreenSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.seldetia.app.R;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.ui.activity.WebPageActivity;
import com.seldetia.app.ui.activity.user.Setting2Activity;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.nav.AppNavigator;

/** core: ThemeManager.isDarkModeActive as the screens read it, once dark mode is picked in settings. */
@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {

    @After
    public void backToTheSystemsMode() {
        // The picked mode is AppCompat's, for the whole process: later tests start from the system's.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** A web page as the next screen; dark status-bar icons are drawn only on a light screen. */
    private static boolean opensDark() throws Exception {
        AppNavigator.getInstance().gotoWebPageByUrl(host(), "Help", "https://example.com/help");
        Activity page = next(WebPageActivity.class);
        boolean darkIcons = (page.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        assertEquals(ThemeManager.isDarkModeActive(page), !darkIcons);
        return ThemeManager.isDarkModeActive(page);
    }

    private static CommonMenuItem themeItem() throws Exception {
        AppNavigator.getInstance().gotoSetting2(host());
        return next(Setting2Activity.class).findViewById(R.id.item_theme);
    }

    @Test
    public void darkPickedInSettingsDarkensTheNextScreensAndHoldsAfterARestart() throws Exception {
        assertFalse(opensDark());
        CommonMenuItem theme = themeItem();
        tap(theme);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu slides in
        View root = theme.getRootView();
        tap(IslandSteps.row(await("the theme menu", () -> IslandSteps.text(root, "暗黑模式"))));
        assertTrue(opensDark());

        // A new process starts with no mode of AppCompat's own; the app's start restores the picked one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("暗黑模式", themeItem().getMenuTextValue());
        assertTrue(opensDark());
    }
}
