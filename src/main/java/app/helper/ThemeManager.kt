/*
 * Keeps the app's color theme key and night-mode setting in the "multiple_theme" SharedPreferences
 * file, and exposes themes as (label, key) pairs. setCurrentTheme writes the theme key
 * synchronously and the getters read it back. setDarkModeConfig applies the night-mode int to
 * AppCompatDelegate and then stores it. An in-memory last non-night theme lets getCurrentThemeName
 * report a day theme while "night" is stored. The window color lookup builds resource names from
 * the theme key.
 */
package app.helper

import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Log
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDelegate
import com.seldetia.app.data.R
import com.seldetia.app.util.ext.showToast

/**
 * 多主题管理类
 */
object ThemeManager {
    /**
     * Held only in memory, so it is null after a process restart. setCurrentTheme sets it for any
     * key other than "night", even an unchanged one.
     */
    private var lastNonNightTheme: String? = null

    /**
     * Each pair is (label shown to the user, key stored in preferences).
     */
    private val LIGHT_THEME = "亮白模式" to "white"
    private val DARK_THEME = "暗黑模式" to "night"
    private val BLUE_THEME = "浅蓝模式" to "blue"
    private val FOLLOW_SYSTEM_THEME = "跟随系统" to "follow_system"
    
    private val SELECTABLE_THEMES = listOf(LIGHT_THEME, DARK_THEME, FOLLOW_SYSTEM_THEME)
    private val BLUE_THEME_OPTIONS = arrayListOf(LIGHT_THEME, BLUE_THEME, DARK_THEME)

    val selectableThemes: List<Pair<String, String>>
        get() = SELECTABLE_THEMES

    val blueThemes: ArrayList<Pair<String, String>>
        get() = BLUE_THEME_OPTIONS

    @JvmStatic
    fun getCurrentThemePair(context: Context): Pair<String, String> {
        // "follow_system" and any unknown key map to the light pair.
        return when (getCurrentTheme(context)) {
            LIGHT_THEME.second -> LIGHT_THEME
            BLUE_THEME.second -> BLUE_THEME
            DARK_THEME.second -> DARK_THEME
            else -> LIGHT_THEME
        }
    }

    @JvmStatic
    fun getCurrentThemeName(context: Context) : String{
        // Prefers the remembered non-night key. Otherwise it returns the stored key with "night"
        // replaced by "white", so a stored "night" with nothing remembered yields "white".
        return lastNonNightTheme?:if(getCurrentTheme(context) == DARK_THEME.second) LIGHT_THEME.second else getCurrentTheme(context)
    }

    @JvmStatic
    fun getDisplayTheme(context: Context): Pair<String, String> {
        // Follow-system mode takes precedence over the stored key. "blue" displays as light,
        // because only white and night are matched here.
        if (isFollowingSystem()) {
            return FOLLOW_SYSTEM_THEME
        }
        
        return when (getCurrentTheme(context)) {
            LIGHT_THEME.second -> LIGHT_THEME
            DARK_THEME.second -> DARK_THEME
            else -> LIGHT_THEME
        }
    }

    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("multiple_theme", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getDarkModeConfig(context: Context): Int {
        // "Never set" reads the same as "unspecified".
        return getPrefs(context).getInt("dark_model_config_key", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    @JvmStatic
    fun getCurrentTheme(context: Context): String {
        // An unset key reads as "white".
        return getPrefs(context).getString("theme_current", "white")!!
    }

    @ColorRes
    @JvmStatic
    fun getThemeColorResId(context: Context, @ColorRes id: Int, theme: String): Int {
        // Only the one literal id resolves to the theme's window color. Every other id gives -1.
        return when (id) {
            -789003 -> {
                context.resources.getIdentifier(
                    theme + "_window_color_primary",
                    "color",
                    context.packageName
                )
            }

            else -> -1

        }

    }

    /**
     * @param id 为[R.color.window_color_primary]时按主题取对应颜色，否则原样返回
     * @param theme 主题名
     */

    @ColorRes
    @JvmStatic
    fun getWindowColorResId(context: Context, @ColorRes id: Int, theme: String): Int {
        // For theme "blue" this looks up the color named "blue_window_color_primary".
        // getIdentifier returns 0 if no such resource exists. Other ids are returned unchanged.
        return when (id) {
            R.color.window_color_primary -> {
                context.resources.getIdentifier(
                    theme + "_window_color_primary",
                    "color",
                    context.packageName
                )
            }

            else -> id
        }

    }

    @JvmStatic
    fun isDarkModeActive(context: Context): Boolean {
        // An Application context shows a toast and reports false instead of reading its
        // configuration.
        if (context is Application) {
            "不能使用Application的context获取主题模式".showToast()
            return false
        }
        // Masks the night bits of uiMode, so the result reflects the given context's configuration
        // rather than the stored setting.
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * 系统是否设置了黑暗模式
     */
    @JvmStatic
    fun isSystemNightMode(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Reads the system UiModeManager setting, independent of the app's AppCompatDelegate mode.
        return uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
    }

    /**
     * 设置黑暗模式
     */
    @JvmStatic
    fun setDarkModeConfig(context: Context, sysMode: Int) {
        Log.i("demo_theme", "set sysmode:$sysMode")
        // The mode takes effect through AppCompatDelegate first and is then stored asynchronously
        // with apply().
        AppCompatDelegate.setDefaultNightMode(sysMode)

        val editor = getPrefs(context).edit()
        editor.putInt("dark_model_config_key", sysMode)
        editor.apply()
    }

    /**
     * 设置当前主题并将结果返回。如果和上一次主题不一样，返回true，否则false
     */
    @JvmStatic
    fun setCurrentTheme(context: Context, theme: String): Boolean {
        // The theme is remembered before the equality check, so re-selecting the current day theme
        // still updates lastNonNightTheme.
        if (theme != DARK_THEME.second) {
            lastNonNightTheme = theme
        }

        val lastTheme = getCurrentTheme(context)

        // Returns false without writing when the key is unchanged.
        if (lastTheme == theme) return false

        val editor = getPrefs(context).edit()
        editor.putString("theme_current", theme)
        editor.commit()
        // commit 是同步进行

        Log.i("demo_dark", "设置主题颜色：$theme lastTheme:$lastTheme")

        return true
    }

    @JvmStatic
    fun isLightOrNightTheme(context: Context): Boolean {
        // True only for "white" and "night". "blue" and any other key give false.
        return getCurrentTheme(context) == LIGHT_THEME.second
                || getCurrentTheme(context) == DARK_THEME.second
    }
    
    fun isFollowingSystem(): Boolean {
        val nightMode = AppCompatDelegate.getDefaultNightMode()
        // Reads the process-wide AppCompatDelegate default rather than the stored preference.
        // UNSPECIFIED counts as following the system.
        return nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM 
                || nightMode == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
    }
}
