/*
 * Checks login state, where a user counts as logged in when AuthManager reports a uid above zero,
 * and drives a one-time phone-binding prompt through two preference keys. markSecondOpen moves the
 * second-open flag from its unset 0 to 1. markLoggedInOnSecondOpen then moves it to -1 and sets
 * the logged-user flag. checkPhoneBinding acts only while the flag is 1 and the logged-user flag
 * is false, so it has to run before markLoggedInOnSecondOpen.
 */
package app.helper

import android.text.TextUtils
import app.nav.AppNavigator
import app.base.AppContext
import com.seldetia.app.MyApplication
import com.seldetia.app.data.db.po.Account
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.logic.AccountManager
import app.prefs.PrefsStore

/**
 * 该类用于检查用户的登录状态，在需要判断用户是否已经登录的地方可以使用该类提供的方法
 */
class LoginStateHelper {

    companion object LoginState {
        /**
         * 检查当前是否已登录，如果未登录则跳转到登录界面。
         *
         * @return true： 未登录，false: 已登录
         */
        @JvmStatic
        fun checkLoggedOut(): Boolean {
            if (!isLoggedIn) {
                AppNavigator.getInstance().gotoLogin(AppContext.context)
                return true
            }
            return false
        }

        /**
         * 清空用户缓存
         */
        fun clearLoginCache() {
            val prefs = PrefsStore
            // Removing both keys returns the flag to its default 0, so a later markSecondOpen can
            // arm the binding prompt again.
            prefs.remove(LOGGED_USER)
            prefs.remove(LOGGED_USER_SECOND_OPEN_APP)
        }

        /**
         * 检查用户是否已登录
         */
        val isLoggedIn: Boolean
            get() = AuthManager.getLoginedUserUid(MyApplication.getInstance()) > 0

        /**
         * 如果已登录，则标记为第二次启动，否则未登录则不标记
         */
        fun markSecondOpen() {
            if (this.isLoggedIn) {
                PrefsStore.putInt2(LOGGED_USER_SECOND_OPEN_APP, 1)
            }
        }

        /**
         * 若已标记为第二次启动，则记录已登录用户并重置该标记
         */
        fun markLoggedInOnSecondOpen() {
            if (PrefsStore.getInt2(LOGGED_USER_SECOND_OPEN_APP, 0) == 1) {
                PrefsStore.putBoolean(LOGGED_USER, true)
                PrefsStore.putInt2(LOGGED_USER_SECOND_OPEN_APP, -1)
            }
        }

        /**
         * 检查登陆状态之后检查是否需要绑定手机号
         */
        fun checkPhoneBinding() {
            // 只有第二次检测登陆的方法才绑定手机号
            if (PrefsStore.getInt2(LOGGED_USER_SECOND_OPEN_APP, 0) == 1) {
                val hasCachedUser: Boolean = PrefsStore.getBoolean2(LOGGED_USER, false)
                if (!hasCachedUser && isLoggedIn) {
                    // 检查是否绑定手机，未绑定则执行跳转
                    val account: Account? = AccountManager.getCurrentAccount()
                    if (account != null) {
                        if (TextUtils.isEmpty((account.mobile))) {
                            // Only an existing account with an empty mobile is sent to the bind
                            // screen, with argument 3 and an entity of empty fields; a null
                            // account skips the prompt.
                            AppNavigator.getInstance().gotoBindPhoneNumber(MyApplication.getInstance(), 3, CountryCodeAndPhoneNumberEntity("", 0, "", ""))
                        }
                    }
                }
            }
        }

        private const val LOGGED_USER: String = "logged_user"
        private const val LOGGED_USER_SECOND_OPEN_APP: String = "logged_user_second_open_app"
    }
}
