/*
 * Shows the steps for one deletion blocker, picked by an int type read from the intent; the type
 * defaults to the island case. refreshContent swaps the matching content view into the container
 * and labels the two buttons. updateButtonState syncs the confirm button (titleView) with
 * AccountDeleteActivity.selectedItems, which is keyed by type. Confirming in the dialog writes
 * true for the current type and re-runs updateButtonState. onCreate must set handleType before
 * initView and refreshContent, because both read it.
 */
package com.seldetia.app.ui.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.LabelBinding
import app.ui.binding.TagPairBinding
import app.ui.binding.ToolbarItemBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.seldetia.app.R
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.ui.base.ToolbarActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.util.ext.setDebouncedClickListener

/**
 * 显示注销前必要处理的操作步骤。
 */
class AccountDeleteErrorHandleActivity : ToolbarActivity() {

    private lateinit var binding: ToolbarItemBinding
    
    // Logic
    private lateinit var apiLogic: AppConfigLogic
    /**
     * Set once in onCreate from the intent. It picks the content view, the button labels and the
     * selectedItems key.
     */
    private var handleType = TYPE_HANDLE_ISLAND
    /**
     * Inflated lazily without a parent so refreshContent can attach it to the container. It is
     * used only for the island type.
     */
    private val islandBinding by lazy { LabelBinding.inflate(LayoutInflater.from(this), null, false) }
    /**
     * Used by both the balance and bell types; updateHandleTexts overwrites its two texts for
     * whichever type is active.
     */
    private val balanceBinding by lazy { TagPairBinding.inflate(LayoutInflater.from(this), null, false) }

    private fun initView() {
        // The dialog message uses the bell string for TYPE_HANDLE_BELL and the balance string
        // otherwise. The island type never reaches here in practice, because updateButtonState
        // hides titleView for it.
        binding.titleView.setDebouncedClickListener {
            SimpleDialogUtils.showDefaultConfirmDialog(mActivity, getString(if (handleType == TYPE_HANDLE_BELL) R.string.btn_label_confirm_dispose_bell else R.string.dialog_labe_confirm_dispose_balance)
            ) { _: MaterialDialog ->
                if (handleType == TYPE_HANDLE_BALANCE) {
                    // Stored on AccountDeleteActivity rather than in this screen, so the
                    // confirmation is still seen when this screen is opened again for the same
                    // type.
                    AccountDeleteActivity.selectedItems.put(TYPE_HANDLE_BALANCE, true)
                } else if (handleType == TYPE_HANDLE_BELL) {
                    AccountDeleteActivity.selectedItems.put(TYPE_HANDLE_BELL, true)
                }
                updateButtonState()
            }
        }
    }

    private fun updateHandleTexts() {
        if (handleType == TYPE_HANDLE_BALANCE) { // 提现
            balanceBinding.secondText.text = "提现"
            balanceBinding.firstText.text = getString(R.string.label_withdraw_step_2)
        } else if (handleType == TYPE_HANDLE_BELL) { // 赠礼
            balanceBinding.secondText.text = "赠礼"
            balanceBinding.firstText.text = getString(R.string.label_give_step_2)
        }
    }

    private fun refreshContent() {
        // Clearing first stops repeated calls from stacking views, and it detaches a lazy binding
        // root before it is added again.
        binding.container.removeAllViews()
        when (handleType) {
            TYPE_HANDLE_ISLAND -> {
                binding.container.addView(islandBinding.root)
                binding.rightButton.text = getString(R.string.btn_label_contact_island)
                binding.leftButton.text = getString(R.string.btn_label_check_island_mail)
                val word = "目前只支持人工更换群主流程，请按 更换群主流程 的指引完成更换群主。"
                val spannable: Spannable = SpannableString(word)
                // The span covers characters 17 through 22 of word, because the end offset is
                // exclusive. Any change to the sentence text must move these offsets with it.
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        IslandLinkHelper.handleLinkDefault(this@AccountDeleteErrorHandleActivity, "https://www.company.example/p/399176111856201728")
                    }
                }, 17, 23, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod, the TextView does not pass taps to the
                // ClickableSpan.
                islandBinding.label.movementMethod = LinkMovementMethod.getInstance()
                islandBinding.label.text = spannable
                islandBinding.label.setLinkTextColor(ContextCompat.getColor(this, com.seldetia.app.data.R.color.text_link))
            }

            TYPE_HANDLE_BALANCE,   // 提现
            TYPE_HANDLE_BELL -> {  // 赠礼
                binding.container.addView(balanceBinding.root)
                // Visibility is set again in updateButtonState. The type-specific text and enabled
                // state are applied there.
                binding.titleView.visibility = View.VISIBLE
                if (handleType == TYPE_HANDLE_BELL) {
                    binding.rightButton.text = getString(R.string.btn_label_handle_bell_gift)
                    binding.leftButton.text = getString(R.string.btn_label_handle_bell_mail)
                } else if (handleType == TYPE_HANDLE_BALANCE) {
                    binding.rightButton.text = getString(R.string.btn_label_handle_balance_withdraw)
                    binding.leftButton.text = getString(R.string.btn_label_handle_balance_mail)
                }
                updateHandleTexts()
            }
        }
        // Runs for every type, including values with no matching branch. For those, the container
        // stays empty and titleView keeps its layout state.
        updateButtonState()
    }

    private fun updateButtonState() {
        when (handleType) {
            TYPE_HANDLE_ISLAND -> {
                binding.titleView.visibility = View.GONE
            }

            TYPE_HANDLE_BALANCE -> {
                binding.titleView.visibility = View.VISIBLE
                // Example: after the user confirms the balance case, opening this screen again
                // with type 1 shows the confirmed label, disabled, at half opacity.
                if (AccountDeleteActivity.selectedItems.get(TYPE_HANDLE_BALANCE, false)) {
                    binding.titleView.text = getString(R.string.btn_confirmed)
                    binding.titleView.isEnabled = false
                    binding.titleView.alpha = 0.5f
                } else {
                    binding.titleView.text = getString(R.string.btn_label_confirm_dispose_balance)
                    binding.titleView.isEnabled = true
                    binding.titleView.alpha = 1f
                }
            }
            
            TYPE_HANDLE_BELL -> {
                binding.titleView.visibility = View.VISIBLE
                if (AccountDeleteActivity.selectedItems.get(TYPE_HANDLE_BELL, false)) {
                    binding.titleView.text = getString(R.string.btn_confirmed)
                    binding.titleView.isEnabled = false
                    binding.titleView.alpha = 0.5f
                } else {
                    binding.titleView.text = getString(R.string.btn_label_confirm_dispose_bell)
                    binding.titleView.isEnabled = true
                    binding.titleView.alpha = 1f
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mActivity = this

        // view
        binding = ToolbarItemBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // logic
        this.apiLogic = LogicFactory.createAppConfigLogic(mActivity)
        addLogic(this.apiLogic)

        setTitle(R.string.menu_cancel_account)

        // init data
        handleType = intent.getIntExtra(
            "extra_logoff_handle_type", TYPE_HANDLE_ISLAND
        )
        initView()
        refreshContent()
    }

    /**
     * These values are both the "extra_logoff_handle_type" intent extra and the keys into
     * AccountDeleteActivity.selectedItems, so they must stay distinct.
     */
    companion object {
        /**
         * 注销前必要处理：岛屿
         */
        const val TYPE_HANDLE_ISLAND = 0

        /**
         * 注销前必要处理：提现
         */
        const val TYPE_HANDLE_BALANCE = 1

        /**
         * 注销前必要处理：赠礼
         */
        const val TYPE_HANDLE_BELL = 2
    }
}
