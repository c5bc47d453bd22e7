/*
 * Abstract base for each step of the friend card edit flow. createFragment maps each sealed config
 * subtype to its step fragment and stores the config in the arguments, and onCreate reads it back
 * into localConfig for requireLocalConfig to cast. Every step shares one FriendCardEditViewModel
 * scoped to the activity, so data one step saves is seen by the next. Subclasses override the open
 * hooks, while setNextEnabled forwards to the host activity and onResume sets focus and reports
 * the shown step.
 */
package com.seldetia.app.island.friends.detail.fragment

import android.os.Bundle
import android.widget.EditText

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels

import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.island.friends.detail.FriendCardEditActivity
import com.seldetia.app.island.friends.detail.vm.FriendCardEditViewModel
import app.helper.AppUtils
import stats.FriendReporter

/**
 * 朋友卡片编辑选择基础Fragment
 *
 * @property viewModel
 */
abstract class BaseFriendEditFragment(@LayoutRes layoutRes: Int) : BaseMvvmFragment(layoutRes) {
    /**
     * 共享的ViewModel
     */
    protected val viewModel by activityViewModels<FriendCardEditViewModel>()

    /**
     * 当前界面初始化的配置参数
     */
    protected var localConfig: BaseFriendCardConfig? = null
        /**
         * Only onCreate assigns it, from the arguments.
         */
        private set

    /**
     * 获取转换为指定类型的配置参数
     */
    protected fun <T : BaseFriendCardConfig> requireLocalConfig(): T = localConfig as T

    /**
     * 数据重置
     */
    open fun onDataReset() {}

    /**
     * 刷新界面
     */
    open fun bindViews() {}

    /**
     * Return the field to focus in onResume; returning null makes onResume hide the soft keyboard
     * instead.
     */
    open fun getInputView(): EditText? = null

    /**
     * 设置下一步按钮的状态
     *
     * @param enable 是否可用
     */
    open fun setNextEnabled(enable: Boolean) {
        // The host must be FriendCardEditActivity; any other host makes the cast below throw a
        // ClassCastException.
        Logger.debugTagged(
            "devlog_social_edit_first",
            "setNextEnable ${this@BaseFriendEditFragment::class.java.simpleName} enable:$enable"
        )
        (mActivity as FriendCardEditActivity).setConfirmEnabled(enable)
    }

    /**
     * 保存ViewModel中的数据
     */
    open fun saveData() {}

    /**
     * 输入值是否合法
     * @return true 合法，反之，不合法
     */
    open fun isValid(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to a non-null type throws if the arguments or the key are missing, so instances
        // must come from createFragment.
        localConfig = arguments?.get("localConfig") as BaseFriendCardConfig

        Logger.debugTagged("devlog_social_edit_first", this::class.java.simpleName + " onCreate...")
    }

    override fun onResume() {
        super.onResume()
        // The Elvis branch runs only when getInputView returns null, because requestFocus returns
        // a non-null Boolean.
        getInputView()?.requestFocus() ?: AppUtils.hideSoftInputView(mActivity, view)
        // Step numbers: sex 1, single click 2, birthday 3, live place 4, photo wall 5; every other
        // step reports 0.
        FriendReporter.reportEditStepVisit(
            groupId = viewModel.myUid,
            step = when (this) {
                is FriendCardSexFragment -> 1
                is FriendCardEditSingleClickFragment -> 2
                is FriendCardEditBirthdayFragment -> 3
                is FriendCardEditLivePlaceFragment -> 4
                is FriendCardEditPhotoWallFragment -> 5
                else -> 0
            }
        )
    }

    companion object {
        /**
         * 通过配置对象创建对应的Fragment
         *
         * @param data 配置对象
         * @return Fragment
         */
        fun createFragment(data: BaseFriendCardConfig): BaseFriendEditFragment {
            // The when has no else branch and is used as a value, so it must cover every config
            // subtype; adding a subtype without a branch fails to compile.
            val fragment = when (data) {
                is SexFriendCardConfig -> FriendCardSexFragment()
                is SimpleTextFriendCardConfig -> FriendCardEditSimpleTextFragment()
                is SelfIntroFriendCardConfig -> FriendCardEditSelfIntroFragment()
                is SingleClickFriendCardConfig -> FriendCardEditSingleClickFragment()
                is SingleWheelFriendCardConfig -> FriendCardEditSingleWheelFragment()
                is TagFriendCardConfig -> FriendCardEditTagFragment()
                is BirthdayFriendCardConfig -> FriendCardEditBirthdayFragment()
                is JobTradeFriendCardConfig -> FriendCardEditJobTradeFragment()
                is LivePlaceFriendCardConfig -> FriendCardEditLivePlaceFragment()
                is PhotoWallFriendCardConfig -> FriendCardEditPhotoWallFragment()
                is PhotoVerifyFriendCardConfig -> FriendCardPhotoVerifyFragment()
            }
            // Stored under the same key that onCreate reads; the sealed base class is
            // Serializable, so every subtype fits.
            fragment.arguments = Bundle().apply { putSerializable("localConfig", data) }
            return fragment
        }
    }
}
