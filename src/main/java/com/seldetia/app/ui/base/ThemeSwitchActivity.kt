/*
 * Re-applies the page theme through NightModeManager. This happens when
 * "themeSwitchPageRefreshEvent" is posted on LiveEventBus, or when a configuration change arrives
 * while the app follows the system night mode. A post that arrives while the page is not resumed
 * is parked in an atomic flag and replayed once in onResume, so background pages catch up when
 * they return. The listener given to NightModeManager routes each changed view to
 * onThemeViewChanged and each activity change to updateTaskDescription.
 */
package com.seldetia.app.ui.base

import android.app.Activity
import android.app.ActivityManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.ThemeManager
import theme.NightModeManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base Activity that re-applies the page theme via [NightModeManager] when a theme
 * switch is posted or the system night mode changes.
 */
open class ThemeSwitchActivity : AppCompatActivity() {
    /**
     * Becomes true on the first applyTheme and is not reset afterwards.
     */
    private var isPageThemeApply: Boolean = false
    private var deferredThemeRefresh = AtomicBoolean(false)
    private val themeUtilRefreshListener: NightModeManager.ThemeChangeListener by lazy {
        object : NightModeManager.ThemeChangeListener {
            override fun onViewChanged(view: View) {
                onThemeViewChanged(view)
            }

            override fun onActivityChanged(activity: Activity?) {
                updateTaskDescription()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        LiveEventBus.get<Boolean>("themeSwitchPageRefreshEvent")
            .observe(this) { result: Boolean ->
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    applyTheme()
                } else {
                    // Stores the posted value, so a later false post cancels a pending refresh.
                    deferredThemeRefresh.set(result)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // getAndSet clears the flag in the same step, so each deferred refresh runs at most once.
        if (deferredThemeRefresh.getAndSet(false)) {
            applyTheme()
        }
    }

    fun postThemeRefresh() {
        // Every ThemeSwitchActivity observing this key reacts, including this one.
        LiveEventBus.get<Boolean>("themeSwitchPageRefreshEvent")
            .post(true)
    }

    protected open fun updateTaskDescription() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return

        val title = null
        val icon = null
        // The recents entry gets no custom title or icon and takes its color from the current
        // theme's colorPrimary.
        val primaryColor = NightModeManager.resolveThemeColor(
            baseContext, android.R.attr.colorPrimary
        )
        val taskDescription =
            ActivityManager.TaskDescription(title, icon, primaryColor)

        setTaskDescription(taskDescription)
    }

    /**
     * Called by [NightModeManager.ThemeChangeListener.onViewChanged].
     * Base implementation is intentionally empty; override to restyle
     * page-specific views.
     */
    protected open fun onThemeViewChanged(view: View) {}

    private fun applyTheme() {
        isPageThemeApply = true
        NightModeManager.refresh(this, themeUtilRefreshListener)
    }

    fun isThemeApplied(): Boolean {
        return isPageThemeApply
    }

    /**
     * Called when the system configuration changes (e.g. day/night toggle).
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        // When the app sets an explicit night mode, the system switch is ignored here.
        if (nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            || nightMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        ) {
            // Masking uiMode keeps only the night bits, e.g. UI_MODE_NIGHT_YES or
            // UI_MODE_NIGHT_NO.
            val currentNightMode =
                newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                ThemeManager.setCurrentTheme(
                    this,
                    "night"
                )
            } else {
                ThemeManager.setCurrentTheme(
                    this,
                    ThemeManager.getCurrentThemeName(this)
                )
            }
            applyTheme()
        }
    }

    companion object
}
