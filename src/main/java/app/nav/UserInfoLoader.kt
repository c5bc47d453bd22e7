/*
 * Fetches a user's details through AccountLogic and, when the result holds a user, opens a chat
 * with that user through AppNavigator, while errors show their text as a toast.
 */
package app.nav

import android.content.Context
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

object UserInfoLoader {


    /**
     * A null accountLogic makes this a no-op with no callback.
     */
    fun loadUserInfo(accountLogic: AccountLogic?, context: Context, userId: Long, myUid: Long) {
        accountLogic?.getUserInfoDetail(userId, myUid, object :
            ResultCallback<UserInfoResultEntity> {

            override fun onFinish(infoResultEntity: UserInfoResultEntity?) {
                // A null result or user ends silently.
                val user = infoResultEntity?.user ?: return
                AppNavigator.getInstance().gotoChat(context, user, userId, "", myUid)
            }

            override fun onError(error: Int, errorText: String) {
                ToastUtils2.show(errorText)
            }
        })
    }
}
