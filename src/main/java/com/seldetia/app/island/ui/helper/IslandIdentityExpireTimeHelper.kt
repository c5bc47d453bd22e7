/*
 * Lets the user set how long a member keeps an island role. A bottom menu offers permanent, 7, 30
 * or 365 days, or a custom day count typed into a second dialog, and the choice is sent through
 * IslandLogic. showExpireTimeDialog stores the island, role and user ids that submitExpireTime
 * reads later, so it must run before any option is picked. Progress and the changed member are
 * reported through ExpireTimeCallback. Both dialogs are built once and reused, and an observer on
 * the activity's lifecycle tears everything down on destroy.
 */
package com.seldetia.app.island.ui.helper

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.seldetia.app.R
import com.seldetia.app.common.util.TimeUtils
import com.seldetia.app.data.entity.island.IdentityChangeEntity
import com.seldetia.app.data.entity.island.RoleMemberChange
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog
import com.seldetia.app.ui.vo.PairVO
import app.helper.IntRangeInputFilter
import toast.ToastUtils2

class IslandIdentityExpireTimeHelper(
    val activity: AppCompatActivity,
    private var islandLogic: IslandLogic?,
    callback: ExpireTimeCallback?
) {
    /**
     * Anyone can read it, but only this class can set it; dismissDialogs sets it to null so late
     * request results are dropped.
     */
    var callback: ExpireTimeCallback? = callback
        private set

    init {
        // This ties cleanup to the activity: on destroy the dialogs close and the helper lets go
        // of the logic and the callback.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                dismissDialogs()
            }
        })
    }

    /**
     * A main-thread handler, used only for the delayed opening of the custom input dialog.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var optionDialog: BottomMenuOptionDialog<PairVO<String, Int>>? = null
    private var inputDialog: CommonBottomTextInputDialog? = null

    /**
     * 操作的用户id
     */
    private var userId: Long = 0L
    private var islandId: Long = 0L
    private var roleId: Long = 0L

    private fun submitExpireTime(expireTime: Int) {
        Log.i(
            "devlog_",
            "editMemberExpireTime接口 islandId:${islandId} roleId:${roleId} userId:${userId}"
        )
        // A positive value is a day count converted by TimeUtils.daysToMillis, so picking "7天后到期"
        // sends daysToMillis(7); the permanent option's -1 is sent unchanged.
        val timeStamp = if (expireTime > 0) {
            TimeUtils.daysToMillis(expireTime)
        } else {
            expireTime.toLong()
        }
        // After dismissDialogs both the callback and islandLogic are null, so a call here does
        // nothing.
        this.callback?.setLoading(true)
        islandLogic?.requestIdentityChangeAsync(
            islandId,
            roleId,
            userId,
            timeStamp,
            object : ResultCallback<IdentityChangeEntity> {
                override fun onFinish(data: IdentityChangeEntity?) {
                    // On success, loading is cleared before the changed member, which may be null,
                    // is passed on.
                    this@IslandIdentityExpireTimeHelper.callback?.setLoading(false)
                    this@IslandIdentityExpireTimeHelper.callback?.onMemberChanged(data?.roleMember)
                }

                override fun onError(code: Int, message: String) {
                    // On failure, the server message is shown and only loading is cleared;
                    // onMemberChanged is not called.
                    ToastUtils2.show(message)
                    this@IslandIdentityExpireTimeHelper.callback?.setLoading(false)
                }
            }
        )
    }

    private fun showExpireTimeInputDialog() {
        if (inputDialog == null) {
            // The dialog is built on first use only, and later calls show the same one again.
            // Input is numeric and limited by IntRangeInputFilter(999).
            inputDialog = CommonBottomTextInputDialog.Builder()
                .setTitle(activity.getString(R.string.island_identity_time))
                .setHint(activity.getString(R.string.island_identity_set_expire_time_hint))
                .setCancelable(true)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputFilter(IntRangeInputFilter(999))
                .setOnConfirm { inputText: String, _: CommonBottomTextInputDialog? ->
                    if (TextUtils.isEmpty(inputText)) {
                        ToastUtils2.show(activity.getString(R.string.please_input_content))
                        return@setOnConfirm false
                    }
                    try {
                        val expireTime = inputText.toInt()
                        // Zero or less is rejected, so the custom path only ever sends a positive
                        // day count.
                        if (expireTime <= 0) {
                            ToastUtils2.show("请输入正确身份组时效")
                            return@setOnConfirm false
                        }
                        submitExpireTime(expireTime)
                    } catch (e: NumberFormatException) {

                        ToastUtils2.show("含非法字符，请输入正确身份组时效")
                    }
                    true
                }
                .build(activity)
        }
        inputDialog!!.show()
    }

    fun dismissDialogs() {
        // Logic and callback are cleared first, so a request that is still running finishes
        // without reaching the UI.
        this.islandLogic = null
        this.callback = null
        // This drops a pending open of the custom dialog so it cannot show after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        inputDialog?.takeIf { it.isShow }?.dismiss()
        inputDialog = null
        optionDialog?.takeIf { it.isShow }?.dismiss()
        optionDialog = null
    }

    /**
     * The ids are kept in fields because the menu and input dialog are reused and submitExpireTime
     * reads them when a choice is made.
     */
    fun showExpireTimeDialog(islandId: Long, roleId: Long, userId: Long) {
        this.islandId = islandId
        this.roleId = roleId
        this.userId = userId
        Log.i(
            "devlog_",
            "showExpireTimeDialog islandId:${islandId} roleId:${roleId} userId:${userId}"
        )
        if (optionDialog == null) {
            optionDialog =
                BottomMenuOptionDialog<PairVO<String, Int>>(activity, { it.first }, null).apply {
                    useNormalStyle()
                    setItems(expireOptions)
                    // A second value of 0 marks the custom entry; any other value is submitted
                    // directly.
                    withActionListener { it, _ ->
                        if (it.second == 0) {
                            // 自定义
                            handler.postDelayed({
                                showExpireTimeInputDialog()
                            }, 280L)
                        } else {
                            submitExpireTime(it.second)
                        }
                    }
                }
        }
        optionDialog!!.show()
    }

    companion object {
        /**
         * Each entry pairs a label with a value: -1 means permanent, a positive number is a day
         * count, and 0 asks for custom input.
         */
        private val expireOptions = listOf<PairVO<String, Int>>(
            PairVO("永久", -1),
            PairVO("7天后到期", 7),
            PairVO("30天后到期", 30),
            PairVO("365天后到期", 365),
            PairVO("自定义时效", 0)
        )
    }

    interface ExpireTimeCallback {
        fun setLoading(loading: Boolean)
        fun onMemberChanged(roleMember: RoleMemberChange?)
    }
}
