/*
 * Lets the user edit the basic fields of a friend card, such as birthday, height, places,
 * education, job, company and income, and hands the edited card back when the screen is left.
 * initData2 reads the card and a SocialCardConfig from the intent, then shows only the panels
 * whose config flag equals 1, with placeholder text for empty fields. Each panel's click in
 * bindEvents opens a picker or text-input dialog, and its callback writes the choice both to the
 * panel text and to viewModel.cardDetail, the single copy every handler shares. onBackPressed
 * posts that card on the event bus, so initData2 must have set cardDetail before any click or back
 * press.
 */
package com.seldetia.app.island.friends.detail

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.entity.island.friends.SocialCardConfig
import app.ui.binding.MenuPanelBinding2
import com.seldetia.app.island.friends.detail.dialog.BirthdaySelectDialog
import com.seldetia.app.island.friends.detail.dialog.FriendCardTargetSelectDialog
import com.seldetia.app.island.friends.detail.dialog.JobTradeSelectDialog
import com.seldetia.app.island.friends.detail.dialog.PlaceSelectDialog
import com.seldetia.app.island.friends.detail.entity.FriendDetailEditResult
import com.seldetia.app.island.friends.detail.vm.FriendCardEditViewModel
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.island.ui.dialog.CommonWheelSingleDialog
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.TextLengthFilter
import toast.ToastUtils2

/**
 * The layout's panels are reached through MenuPanelBinding2, and initViews refreshes the groups'
 * visibility after initData2 has hidden or shown individual panels.
 */
class FriendCardBasicEditActivity : BaseMvvmActivity(R.layout.activity_friend_card_basic_edit) {

    private val viewModel: FriendCardEditViewModel by viewModels()
    private val binding by viewBinding(MenuPanelBinding2::bind)
    /**
     * Holds the per-field visibility flags from the intent; a null config hides every panel that
     * checks a flag, because each check is an equality test against 1.
     */
    private var socialCardConfig: SocialCardConfig? = null

    /**
     * Created on first use and then reused, so later opens only swap the hint, confirm action and
     * preset text.
     */
    private var textInputDialog: CommonBottomTextInputDialog? = null
    private var wheelDialog: CommonWheelSingleDialog? = null

    /**
     * Throws if the card extra is missing or of another type, because the result is cast without a
     * check and then dereferenced with !!.
     */
    override fun initData2() {
        // A missing extra leaves the uid as 0.
        viewModel.myUid = intent.getLongExtra("is_island_id", 0L)
        viewModel.cardDetail =
            intent.getSerializableExtra("extra_friend_card_detail_entity") as FriendCardDetailEntity
        socialCardConfig =
            intent.getSerializableExtra("extra_friend_card_detail_config_entity") as SocialCardConfig
        // Inside this block, it is the same object as viewModel.cardDetail, so the placeholder
        // checks below read the values that the dialogs later change.
        viewModel.cardDetail!!.let {
            // 性别
            binding.panelFourth.setMenuTextValue(viewModel.cardDetail?.getGenderStr())
            // 交友目的
            binding.panelEleventh.apply {
                // With the flag at 1 the panel is shown and filled; any other value hides it and
                // leaves its text unset.
                visibility = if (socialCardConfig?.socialAim == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.socialAim == 1) {
                    setMenuTextValue(if(it.socialAim.isEmpty())"请选择" else it.socialAim)
                }
            }

            // 生日
            binding.panelFirst.apply {
                visibility = if (socialCardConfig?.birth == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.birth == 1) {
                    // For example, year 1995, month 3 and day 8 show as 1995年3月8日; without a
                    // birthday the panel shows the select placeholder.
                    binding.panelFirst.setMenuTextValue(
                        if (it.hasBirthday()) {
                            "${it.birthYear}年${it.birthMonth}月${it.birthDay}日"
                        } else {
                            "请选择"
                        }
                    )
                }
            }
            // 身高
            binding.panelFifth.apply {
                visibility = if (socialCardConfig?.height == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.height == 1) {
                    // A height of 0 or less counts as unset, so 170 shows as 170cm but 0 shows the
                    // placeholder.
                    binding.panelFifth.setMenuTextValue(if(it.height > 0)"${it.height}cm" else "请选择")
                }
            }
            // 现居住地
            binding.panelEighth.apply {
                visibility = if (socialCardConfig?.residence == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.residence == 1) {
                    binding.panelEighth.setMenuTextValue(if(it.residenceCity.isEmpty())"请选择" else it.residenceCity)
                }
            }
            // 家乡
            binding.panelNinth.apply {
                visibility = if (socialCardConfig?.hometown == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.hometown == 1) {
                    binding.panelNinth.setMenuTextValue(if(it.hometownCity.isEmpty())"请选择" else it.hometownCity)
                }
            }
            // 学历
            binding.panelThird.apply {
                visibility = if (socialCardConfig?.education == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.education == 1) {
                    binding.panelThird.setMenuTextValue(if(it.education.isEmpty())"请选择" else it.education)
                }
            }
            // 毕业院校
            binding.panelTenth.apply {
                // Free-text fields, this one and company, use the fill-in placeholder 请填写 instead
                // of the select placeholder 请选择.
                visibility =
                    if (socialCardConfig?.graduateInstitution == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.graduateInstitution == 1) {
                    binding.panelTenth.setMenuTextValue(
                        if (it.graduateInstitution.isEmpty()) "请填写" else it.graduateInstitution
                    )
                }
            }
            // 职业
            binding.panelSeventh.apply {
                visibility = if (socialCardConfig?.job == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.job == 1) {
                    binding.panelSeventh.setMenuTextValue(if(it.jobPosition.isEmpty())"请选择" else it.jobPosition)
                }
            }
            // 公司
            binding.panelSecond.apply {
                visibility = if (socialCardConfig?.company == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.company == 1) {
                    binding.panelSecond.setMenuTextValue(
                        if (it.company.isNotEmpty()) it.company else "请填写"
                    )
                }
            }
            // 收入
            binding.panelSixth.apply {
                visibility = if (socialCardConfig?.income == 1) View.VISIBLE else View.GONE
                if (socialCardConfig?.income == 1) {
                    binding.panelSixth.setMenuTextValue(
                        if (it.income.isNotEmpty()) it.income else "请选择"
                    )
                }
            }
            // Runs after all visibility changes so the dividers match the panels that stay shown.
            binding.groupFirst.updateDividerLines()
        }
    }

    /**
     * Every handler writes straight into viewModel.cardDetail; nothing is posted until
     * onBackPressed.
     */
    override fun bindEvents() {
        binding.panelEleventh.setDebouncedClickListener {
            FriendCardTargetSelectDialog.createWithTarget(viewModel.cardDetail!!.socialAim)
                .withListener {
                    binding.panelEleventh.setMenuTextValue(it)
                    // A null choice from the dialog is stored as an empty string, which initData2
                    // would show as the placeholder.
                    viewModel.cardDetail!!.socialAim = it ?: ""
                }.show(this)
        }
        binding.panelFirst.setDebouncedClickListener {
            BirthdaySelectDialog.newInstance(
                Triple(
                    viewModel.cardDetail!!.birthYear,
                    viewModel.cardDetail!!.birthMonth,
                    viewModel.cardDetail!!.birthDay
                )
            ).setOnBirthdaySelectListener {
                Log.i("card_edit_", "生日：$it")
                // A null result leaves the stored birthday and the panel text unchanged.
                if (null != it) {
                    viewModel.cardDetail!!.birthYear = it.first
                    viewModel.cardDetail!!.birthMonth = it.second
                    viewModel.cardDetail!!.birthDay = it.third
                    binding.panelFirst.setMenuTextValue("${it.first}年${it.second}月${it.third}日")
                }
            }.show(this)
        }
        binding.panelFifth.setDebouncedClickListener {
            // The wheel opens on the stored height, or, when none is set, on a default picked by
            // gender; for example, height 0 with gender 0 opens on 165cm, while gender 1 opens on
            // 175cm.
            val selectVal = if (viewModel.cardDetail!!.height > 0) {
                "${viewModel.cardDetail!!.height}cm"
            } else {
                if (viewModel.cardDetail!!.gender == 0) {
                    "165cm"
                } else {
                    "175cm"
                }
            }
            showWheelDialog(selectVal, FriendCardOptions.getHeightOptions()) { value, i, dialog ->
                Log.i("card_edit_", "身高：$value")
                binding.panelFifth.setMenuTextValue(value)
                // Strips the unit before parsing, so 172cm stores 172; any text that still fails
                // to parse stores 0, which counts as unset.
                viewModel.cardDetail!!.height = value.replace("cm", "").toIntOrNull() ?: 0
                // Any wheel choice is accepted here; only the text-input handlers reject values.
                true
            }
        }

        binding.panelEighth.setDebouncedClickListener {
            // Residence and hometown use the same place dialog, and each stores the province and
            // city as a pair while the panel shows only the city.
            PlaceSelectDialog.newInstance(
                Pair(
                    viewModel.cardDetail!!.residenceProvince,
                    viewModel.cardDetail!!.residenceCity
                )
            ).setListener {
                Log.i("card_edit_", "居住地:$it")
                binding.panelEighth.setMenuTextValue(it.second)
                viewModel.cardDetail!!.residenceProvince = it.first
                viewModel.cardDetail!!.residenceCity = it.second
            }.show(this)
        }
        binding.panelNinth.setDebouncedClickListener {
            PlaceSelectDialog.newInstance(
                Pair(
                    viewModel.cardDetail!!.hometownProvince,
                    viewModel.cardDetail!!.hometownCity
                )
            ).setListener {
                Log.i("card_edit_", "家乡:$it")
                binding.panelNinth.setMenuTextValue(it.second)
                viewModel.cardDetail!!.hometownProvince = it.first
                viewModel.cardDetail!!.hometownCity = it.second
            }.show(this)
        }
        binding.panelThird.setDebouncedClickListener {
            // An empty education opens the wheel on 本科.
            val selectVal =
                if (TextUtils.isEmpty(viewModel.cardDetail!!.education)) "本科" else viewModel.cardDetail!!.education
            showWheelDialog(selectVal, FriendCardOptions.educationOptions.toList()) { value, i,dialog ->
                Log.i("card_edit_", "学历:$value")
                binding.panelThird.setMenuTextValue(value)
                viewModel.cardDetail!!.education = value
                true
            }
        }
        binding.panelTenth.setDebouncedClickListener {
            // An empty entry shows a toast and returns false without storing anything, so a saved
            // school name cannot be cleared back to empty here.
            showTextInputDialog("毕业院校", viewModel.cardDetail!!.graduateInstitution) { value, dialog ->
                if (value.isEmpty()) {
                    ToastUtils2.show(R.string.please_input_content)
                    false
                } else {
                    Log.i("card_edit_", value)
                    viewModel.cardDetail!!.graduateInstitution = value
                    binding.panelTenth.setMenuTextValue(value)
                    true
                }
            }
        }
        binding.panelSeventh.setDebouncedClickListener {
            JobTradeSelectDialog.newInstance(
                Pair(
                    viewModel.cardDetail?.jobTrade ?: "",
                    viewModel.cardDetail?.jobPosition ?: ""
                )
            )
                .setListener { item ->
                    Log.i("card_edit_", "$item")
                    // Choosing 暂不透露 at either level clears both trade and position and restores
                    // the placeholder, so the declined option is never stored.
                    if (item.first == "暂不透露" || item.second == "暂不透露") {
                        viewModel.cardDetail?.jobTrade = ""
                        viewModel.cardDetail?.jobPosition = ""
                        binding.panelSeventh.setMenuTextValue("请选择")
                    } else {
                        viewModel.cardDetail?.jobTrade = item.first
                        viewModel.cardDetail?.jobPosition = item.second
                        binding.panelSeventh.setMenuTextValue(item.second)
                    }
                }
                .show(this)
        }
        binding.panelSecond.setDebouncedClickListener {
            showTextInputDialog("公司", viewModel.cardDetail!!.company) { value, dialog ->
                if (value.isEmpty()) {
                    ToastUtils2.show(R.string.please_input_content)
                    false
                } else {
                    Log.i("card_edit_", value)
                    viewModel.cardDetail!!.company = value
                    binding.panelSecond.setMenuTextValue(value)
                    true
                }
            }
        }
        binding.panelSixth.setDebouncedClickListener {
            val selectVal: String =
                if (!TextUtils.isEmpty(viewModel.cardDetail!!.income)) viewModel.cardDetail!!.income else "10-20万"
            showWheelDialog(selectVal, FriendCardOptions.incomeOptions.toList()) { value, i,dialog ->
                Log.i("card_edit_", value)
                // As with job, 暂不透露 is stored as an empty income and shown as the placeholder.
                if (value == "暂不透露") {
                    binding.panelSixth.setMenuTextValue("请选择")
                    viewModel.cardDetail!!.income = ""
                } else {
                    binding.panelSixth.setMenuTextValue(value)
                    viewModel.cardDetail!!.income = value
                }
                true
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("编辑资料")
        }
        binding.groupSecond.updateVisibility()
        binding.groupFirst.updateVisibility()
    }

    /**
     * Posts result code 2 with the whole edited card on the friend_card_edit_data_save key before
     * the normal back handling, so a listener receives every change made on this screen in one
     * event.
     */
    override fun onBackPressed() {
        // 发送编辑结果
        LiveEventBus.get<Any>("friend_card_edit_data_save")
            .post(FriendDetailEditResult(2, viewModel.cardDetail!!))
        super.onBackPressed()
    }

    /**
     * The 32-character filter and single-line settings are fixed when the dialog is first built;
     * each call only changes the tip text, the confirm callback and the preset text.
     */
    private fun showTextInputDialog(
        hint: String,
        preset: String,
        confirmAction: (String, CommonBottomTextInputDialog) -> Boolean,
    ) {
        if (null == textInputDialog) {
            textInputDialog = CommonBottomTextInputDialog.Builder()
                .setInputFilter(TextLengthFilter(32, arrayOf("\n"), true, false, "", false))
                .setHint(getString(R.string.please_input_content))
                .setEmptyTipText(getString(R.string.please_input_content))
                .setMaxLength(32)
                .setSingleLine(true)
                .build(this)
        }
        // The confirm action is replaced on every open, so a reused dialog always reports to the
        // panel that opened it last.
        textInputDialog!!.setInputTipsText(hint)
        textInputDialog!!.setConfirmAction(confirmAction)
        textInputDialog!!.showWithText(preset)
    }


    /**
     * Shares one wheel dialog across height, education and income; setting confirmAction before
     * showing keeps each callback tied to the field that opened it.
     */
    private fun showWheelDialog(
        selectVal: String,
        wheels: List<String>,
        onConfirm: (String, Int, CommonWheelSingleDialog) -> Boolean,
    ) {
        if (null == wheelDialog) {
            wheelDialog = CommonWheelSingleDialog(this)
        }
        wheelDialog?.confirmAction = onConfirm
        wheelDialog?.showWithSelection(wheels, selectVal)
    }

    /**
     * Only calls the superclass; the cached dialogs are not released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
