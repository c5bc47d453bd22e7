/*
 * Lists the conditions that block account deletion and sends the user to the screen that handles
 * each one. The blocking flags come from an AccountDeleteError parcel in the intent. Each flag
 * shows or hides one panel. A missing or wrongly typed extra closes the screen. Each panel's click
 * listener opens AccountDeleteErrorHandleActivity with a matching type constant.
 */
package com.seldetia.app.ui.activity

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ItemStatsBinding2
import com.seldetia.app.R
import com.seldetia.app.data.entity.AccountDeleteError
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.ui.activity.AccountDeleteErrorHandleActivity.Companion.TYPE_HANDLE_BALANCE
import com.seldetia.app.ui.activity.AccountDeleteErrorHandleActivity.Companion.TYPE_HANDLE_BELL
import com.seldetia.app.ui.activity.AccountDeleteErrorHandleActivity.Companion.TYPE_HANDLE_ISLAND
import com.seldetia.app.ui.base.ToolbarActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.nav.AppNavigator

/**
 * 不满足注销条件时，显示需要处理的项目。
 */
class AccountDeleteErrorActivity : ToolbarActivity() {
    private lateinit var binding: ItemStatsBinding2

    // Logic
    private lateinit var apiLogic: AppConfigLogic

    fun initView() {
        // Panel to type mapping: left is the island case, center is the balance case, right is the
        // bell case. Debounced listeners keep a quick double tap from opening the handle screen
        // twice.
        binding.leftPanel.setDebouncedClickListener {
            AppNavigator.getInstance().gotoAccountDeleteErrorHandle(
                this, TYPE_HANDLE_ISLAND
            )
        }
        binding.centerPanel.setDebouncedClickListener {
            AppNavigator.getInstance().gotoAccountDeleteErrorHandle(
                this, TYPE_HANDLE_BALANCE
            )
        }
        binding.rightPanel.setDebouncedClickListener {
            AppNavigator.getInstance().gotoAccountDeleteErrorHandle(
                this, TYPE_HANDLE_BELL
            )
        }
    }

    fun applyErrorEntity() {
        // The safe cast yields null both when the extra is absent and when it holds another
        // Parcelable type; both cases finish the activity.
        val entity = intent.getParcelableExtra<Parcelable>("extra_logoff_error_entity") as? AccountDeleteError
        if (entity != null) { // 显示需要处理的项目
            binding.leftPanel.visibility = if (entity.hasIsland) View.VISIBLE else View.GONE
            // The center panel follows hasMileage, and tapping it opens the TYPE_HANDLE_BALANCE
            // flow.
            binding.centerPanel.visibility = if (entity.hasMileage) View.VISIBLE else View.GONE
            binding.rightPanel.visibility = if (entity.hasBell) View.VISIBLE else View.GONE
        } else {
            // Called during onCreate, after initView, so the screen closes before it is ever
            // shown.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mActivity = this

        // view
        binding = ItemStatsBinding2.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // logic
        this.apiLogic = LogicFactory.createAppConfigLogic(mActivity)
        addLogic(this.apiLogic)

        setTitle(R.string.menu_cancel_account)
        initView()
        applyErrorEntity()
    }
}
