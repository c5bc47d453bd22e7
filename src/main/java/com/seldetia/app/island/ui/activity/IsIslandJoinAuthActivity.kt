/*
 * Lets an island admin pick one of six join-verification methods, edit that method's question,
 * answer, pass count and notification channel, and save the choice. onCreate sets up the views and
 * calls loadIsland, which starts loadVerifyConfig; populateConfig then copies the stored
 * ConfigVOEntity into joinParams, the input views and correctIndex, and picks a row through
 * selectStep. selectStep turns a row position into joinStep, the joinType code sent to and
 * compared with the server. Saving calls submitJoinVerify, which sends joinStep, joinParams and
 * questionList together. Leaving compares the current state with configVO and offers to save when
 * anything differs.
 */
package com.seldetia.app.island.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.seldetia.app.R
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.param.JoinIslandExtParams
import com.seldetia.app.data.entity.island.param.JoinIslandVerifyMethodParams
import com.seldetia.app.data.entity.island.verify.AnswerEntity
import com.seldetia.app.data.entity.island.verify.ConfigVOEntity
import com.seldetia.app.data.entity.island.verify.GetJoinIslandExt
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity
import com.seldetia.app.data.entity.island.verify.IsJoinIslandVerifyEntity
import com.seldetia.app.island.ui.adapter.AnswerAdapter
import com.seldetia.app.island.ui.dialog.CommonWheelSingleDialog
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showViewDelayed
import app.helper.FastClickUtils
import app.ui.binding.ScrollFormBinding
import app.nav.AppNavigator
import stream.ListStream
import toast.ToastUtils2

/**
 * 加入圈子的审核配置
 */
class IsIslandJoinAuthActivity : IslandActivity() {

    /**
     * Island fetched by loadIsland; while it is non-null, later loadIsland calls skip the network
     * request.
     */
    private var island: IslandEntity? = null

    /**
     * Last request built by submitJoinVerify; it is rebuilt on every save.
     */
    private var verifyParams: JoinIslandVerifyMethodParams? = null

    /**
     * Holds the server joinType code, not the row position; selectStep maps rows 1..6 to 1, 4, 5,
     * 2, 6, 3.
     */
    private var joinStep = 0

    /**
     * Shared notification and pass-count settings, starting from islandId, 1 and 0. applyChannel,
     * populateConfig, the pass-count dialog and onActivityResult all write into it, and it is sent
     * unchanged by submitJoinVerify.
     */
    private var joinParams: JoinIslandExtParams = JoinIslandExtParams(islandId, 1, 0)

    private val answerList: MutableList<AnswerEntity> = mutableListOf()
    /**
     * One-based index of the correct choice answer: tapping the third entry (position 2) sets it
     * to 3, and submitJoinVerify sends it as the text "3".
     */
    private var correctIndex = 1
    private val answerAdapter = AnswerAdapter(ArrayList())
    /**
     * Question count shown on jump2; showPassNumDialog offers pass counts built from it.
     */
    private var totalNum: Int = 0
    /**
     * Created on first use and reused, so its confirmAction is set only once.
     */
    private var passNumDialog: CommonWheelSingleDialog? = null

    // 选择频道的dialog
    private val channelDialog by lazy {
        // Built lazily on the first show and reused after that, so jump1 and item6's jumpView open
        // the same instance.
        IslandChannelChooseDialog(
            this,
            IslandChannelChooseDialog.createArguments(
                islandId = islandId,
                action = "CHOICE_ISLAND_TEXT_PUNISH",
                isPunish = true
            )
        ).apply {
            // A picked channel is applied to joinParams and the labels before the dialog closes.
            channelChooseListener = { channel, dialog ->
                applyChannel(channel)
                dialog.dismiss()
            }
        }
    }

    /**
     * Questions sent by submitJoinVerify; only join steps 2 and 5 refill it, and other steps send
     * it as it stands.
     */
    private val questionList: MutableList<IsItemQuestionEntity> = mutableListOf()

    /**
     * Entries shown in the choice-question grid; their correct flags record which entry the admin
     * marked.
     */
    private val choiceAnswers: MutableList<AnswerEntity> = mutableListOf()
    /**
     * Config last loaded from the server, used as the baseline when checking for unsaved changes
     * on exit.
     */
    private var configVO: ConfigVOEntity? = null


    /**
     * Resets the grid to five unmarked options; with the three-column grid this gives one row of
     * three and one row of two.
     */
    private fun fillDefaultAnswers() {
        choiceAnswers.clear()
        choiceAnswers.apply {
            add(AnswerEntity("纯文字", false))
            add(AnswerEntity("上传图片", false))
            add(AnswerEntity("上传视频", false))
            add(AnswerEntity("拍摄图片", false))
            add(AnswerEntity("拍摄视频", false))

        }
        answerAdapter.setNewInstance(choiceAnswers)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before the islandId check, so vb is set even when the screen
        // closes at once.
        vb = ScrollFormBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(vb.root)
        // An islandId of zero or less can't be loaded or saved, so the screen closes before any
        // request is sent.
        if (islandId <= 0L) {
            finish()
            return
        }
        setupViews()
        loadIsland()
        fillDefaultAnswers()

        bindClickListeners()
    }

    /**
     * Fetches the island only when none is cached. selectStep(1) and loadVerifyConfig run right
     * after the request is issued, without waiting for it, so row 1 shows as the default until the
     * stored config arrives.
     */
    private fun loadIsland() {
        if (island == null) {
            islandLogic.getIslandInfo(islandId, object : ResultCallback<IslandResultEntity> {
                override fun onFinish(result: IslandResultEntity) {
                    // A result with no island closes the screen and shows the "island not exist"
                    // tip.
                    val data = result.island ?: run {
                        finish()
                        ToastUtils2.show(R.string.is_tips_island_not_exist)
                        return
                    }
                    island = data
                    onIslandReady()
                }

                override fun onError(code: Int, reason: String) {
                    ToastUtils2.show(reason)
                }
            })
        } else {
            onIslandReady()
        }
        selectStep(1)
        loadVerifyConfig()
    }

    fun onIslandReady() {

    }


    /**
     * Wires each method row to its position for selectStep, jump3 to the pass-count wheel, and
     * both jump1 and item6's jumpView to the channel dialog.
     */
    private fun bindClickListeners() {
        // jump2 opens the gotoIsQuestionBan screen; its result comes back through onActivityResult
        // as REQUEST_SET_PASS_NUM.
        vb.jump2.setOnClickListener {
            AppNavigator.getInstance().gotoIsQuestionBan(mActivity, islandId)
        }
        vb.item1.setOnClickListener {
            vb.item1.setSelectedRight(vb.item1.isSelected)
            selectStep(1)
        }
        vb.item2.setOnClickListener {
            vb.item2.setSelectedRight(vb.item2.isSelected)
            selectStep(2)
        }
        vb.item3.setOnClickListener {
            vb.item3.setSelectedRight(vb.item3.isSelected)
            selectStep(3)
        }
        vb.item5.setOnClickListener {
            vb.item5.setSelectedRight(vb.item5.isSelected)
            selectStep(4)
        }
        vb.item7.setOnClickListener {
            vb.item7.setSelectedRight(vb.item7.isSelected)
            selectStep(5)
        }
        vb.item8.setOnClickListener {
            vb.item7.setSelectedRight(vb.item7.isSelected)
            selectStep(6)
        }
        vb.jump3.setOnClickListener {
            showPassNumDialog()
        }
        vb.jump1.setOnClickListener {
            channelDialog.show()
        }
        vb.item6.jumpView.setOnClickListener {
            channelDialog.show()
        }
        // Makes the tapped entry the only correct one and stores its one-based index in
        // correctIndex for saving.
        answerAdapter.setOnItemClickListener { _, _, position ->
            correctIndex = position + 1
            for (i in choiceAnswers.indices) {
                choiceAnswers[i].correct = position == i
            }
            answerAdapter.setNewInstance(choiceAnswers)
            answerAdapter.notifyDataSetChanged()
        }
    }

    private lateinit var vb: ScrollFormBinding

    private fun setupViews() {
        setTitle(R.string.island_verify_join)
        // The save action runs submitJoinVerify only when FastClickUtils.isValidClick() returns
        // true.
        setRightText(getString(R.string.save)) {
            if (FastClickUtils.isValidClick()) {
                submitJoinVerify()
            }
        }
        // AnswerDiff is installed before the adapter is attached to the three-column grid.
        answerAdapter.setDiffCallback(AnswerAdapter.AnswerDiff)
        vb.item6.recyclerView.apply {
            adapter = answerAdapter
            layoutManager = GridLayoutManager(mActivity, 3)
        }

    }

    // 选中频道
    private fun applyChannel(ch: IslandChannelEntity?) {
        // A null channel is ignored. Id -1 means no notification, so channelId becomes 0 and
        // notifyType 1. Any other channel stores its id with notifyType 2. Both right-side labels
        // are updated so they stay the same.
        if (ch != null) {
            if (ch.id == -1L) {//不发送通知
                joinParams.channelId = 0
                joinParams.notifyType = 1
                vb.jump1.setRightText(R.string.island_channel_text_ntf_none)//代表不发送通知
                vb.item6.jumpView.setRightText(R.string.island_channel_text_ntf_none)
            } else {
                joinParams.channelId = ch.id
                joinParams.notifyType = 2
                vb.jump1.setRightText(
                    ch.title
                )
                vb.item6.jumpView.setRightText(
                    ch.title
                )
            }
        }

    }

    /**
     * Loads the saved verification method. A result is passed to populateConfig, a null result
     * falls back to row 1, and an error only shows a toast.
     */
    private fun loadVerifyConfig() {
        islandLogic.getJoinVerifyMethod(islandId, object : ResultCallback<IsJoinIslandVerifyEntity> {
            override fun onFinish(resultEntity: IsJoinIslandVerifyEntity?) {
                if (resultEntity != null) {
                    configVO = resultEntity.configVO
                    populateConfig(configVO)
                } else {
                    selectStep(1)
                }
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }

    /**
     * Checks the inputs for the current joinStep, builds the question list, and sends the request.
     * Success shows a toast and closes the screen; an error leaves it open with the message, so
     * the admin can retry.
     */
    private fun submitJoinVerify() {
        when (joinStep) {
            // Choice-question method: the stored answer is the one-based correctIndex as text, not
            // the answer's label.
            2 -> {
                val t1 = vb.item6.questionView.getEdittextContent()
                if (TextUtils.isEmpty(t1)) {
                    ToastUtils2.show("请设置问题！")
                    return
                }
                // Both lists are cleared first so a repeated save doesn't send questions twice.
                answerList.clear()
                questionList.clear()
                answerList.add(AnswerEntity(correctIndex.toString(), true))
                questionList.add(IsItemQuestionEntity(answerList, t1))
            }

            // Custom question method: both the question and its answer must be non-empty before
            // anything is sent.
            5 -> {
                val t1 = vb.item4.questionOne.getEdittextContent()
                val t2 = vb.item4.questionTwo.getEdittextContent()
                if (TextUtils.isEmpty(t1)) {
                    ToastUtils2.show("请设置问题！")
                    return
                }

                if (TextUtils.isEmpty(t2)) {
                    ToastUtils2.show("请设置答案！")
                    return
                }
                answerList.clear()
                questionList.clear()

                answerList.add(AnswerEntity(t2, true))
                val questionEntity = IsItemQuestionEntity(answerList, t1)
                questionList.add(questionEntity)
            }
        }
        // Steps other than 2 and 5 send no new questions; only joinParams and the step itself
        // matter for them.
        verifyParams = JoinIslandVerifyMethodParams(
            islandId,
            joinParams,
            joinStep,
            questionList
        )
        islandLogic.joinVerifyMethod(islandId, verifyParams!!, object : ResultCallback<EmptyDataEntity> {
            override fun onFinish(resultEntity: EmptyDataEntity?) {
                ToastUtils2.show("保存成功!")
                finish()
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }

    /**
     * Copies the stored config into joinParams and the views, then picks the row for the stored
     * joinType. An unknown or null joinType falls back to row 1.
     */
    private fun populateConfig(configVO: ConfigVOEntity?) {
        val configListItemTwo = configVO?.configList
        val ext = configVO?.joinIslandExt
        if (ext != null) {
            // Copying these into joinParams makes an unchanged screen match configVO, so
            // checkExtMatch can let the admin leave without a prompt.
            joinParams.channelId = ext.channelId
            joinParams.passNum = ext.passNum
            joinParams.notifyType = ext.notifyType
            totalNum = ext.totalNum
            vb.jump2.setRightText(ext.totalNum.toString() + "道")
            vb.jump3.setRightText(ext.passNum.toString() + "道")
            val s = "不发送通知"
            // notifyType 1 means no notification, the same meaning applyChannel gives it.
            vb.jump1.setRightText(if (1 == ext.notifyType) "不发送通知" else ext.channelName)
            vb.item6.jumpView.setRightText(if (1 != ext.notifyType) ext.channelName else s)
        }
        // The first joinType-5 entry fills the custom question and answer inputs.
        val customQuestion =
            configListItemTwo?.filter { it.joinType == 5 }
        if (customQuestion?.isNotEmpty() == true) {
            vb.item4.questionOne.setQuestion(customQuestion[0].question)
            vb.item4.questionTwo.setQuestion(customQuestion[0].answer)
        }
        // The first joinType-2 entry restores the question text and marks its answer as correct;
        // the answer must be numeric text, or toInt throws NumberFormatException.
        val questionForm =
            configListItemTwo?.filter { it.joinType == 2 }
        if (questionForm?.isNotEmpty() == true) {
            vb.item6.questionView.setQuestion(questionForm[0].question)
            answerAdapter.markCorrectAnswer(questionForm[0].answer.toInt())
            correctIndex = questionForm[0].answer.toInt()
        }

        // This is the reverse of selectStep's mapping: joinType 4 goes to row 2, joinType 2 goes
        // to row 4, and so on. The row selected here produces the same joinStep again.
        when (configVO?.joinType) {
            1 -> {
                selectStep(1)

            }

            4 -> {
                selectStep(2)

            }

            5 -> {
                selectStep(3)

            }

            2 -> {
                selectStep(4)
            }

            6 -> {
                selectStep(5)
            }

            3 -> {
                selectStep(6)
            }

            else -> {
                selectStep(1)
            }
        }
    }

    /**
     * Sets one row's checked state. Rows 3, 4 and 5 also own an input panel that appears after 200
     * ms when selected and hides at once when cleared. Any other position does nothing.
     */
    private fun setItemSelected(pos: Int, selected: Boolean) {
        when (pos) {
            (1) -> {
                vb.item1.setSelected(selected)
                vb.item1.setSelectedRight(selected)
            }

            (2) -> {
                vb.item2.setSelected(selected)
                vb.item2.setSelectedRight(selected)
            }

            3 -> {
                vb.item3.setSelected(selected)
                vb.item3.setSelectedRight(selected)
                vb.item4.contentLayout.apply {
                    if (selected) {
                        showViewDelayed(200L)
                    } else {
                        hideView()
                    }
                }
            }

            4 -> {
                vb.item5.setSelected(selected)
                vb.item5.setSelectedRight(selected)
                vb.item6.contentLayout.apply {
                    if (selected) {
                        showViewDelayed(200L)
                    } else {
                        hideView()
                    }
                }
            }

            5 -> {
                vb.item7.setSelected(selected)
                vb.item7.setSelectedRight(selected)
                vb.container.apply {
                    if (selected) {
                        showViewDelayed(200L)
                    } else {
                        hideView()
                    }
                }

            }

            6 -> {
                vb.item8.setSelected(selected)
                vb.item8.setSelectedRight(selected)
            }
        }
    }


    /**
     * Marks one row and clears the other five, so exactly one row is selected for positions 1 to
     * 6. For example, row 4 gives joinStep 2, the choice-question method.
     */
    private fun selectStep(position: Int) {
        setItemSelected(position, true)
        when (position) {
            (1) -> {
                joinStep = 1

                setItemSelected(2, false)
                setItemSelected(3, false)
                setItemSelected(4, false)
                setItemSelected(5, false)
                setItemSelected(6, false)
            }

            (2) -> {
                joinStep = 4

                setItemSelected(1, false)
                setItemSelected(3, false)
                setItemSelected(4, false)
                setItemSelected(5, false)
                setItemSelected(6, false)
            }

            3 -> {
                joinStep = 5

                setItemSelected(1, false)
                setItemSelected(2, false)
                setItemSelected(4, false)
                setItemSelected(5, false)
                setItemSelected(6, false)
            }

            4 -> {
                joinStep = 2

                setItemSelected(1, false)
                setItemSelected(2, false)
                setItemSelected(3, false)
                setItemSelected(5, false)
                setItemSelected(6, false)
            }

            5 -> {
                joinStep = 6

                setItemSelected(1, false)
                setItemSelected(2, false)
                setItemSelected(3, false)
                setItemSelected(4, false)
                setItemSelected(6, false)
            }

            6 -> {
                joinStep = 3

                setItemSelected(1, false)
                setItemSelected(2, false)
                setItemSelected(3, false)
                setItemSelected(4, false)
                setItemSelected(5, false)
            }
        }

    }

    /**
     * Results that are not RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_SET_PASS_NUM -> {
                // If the new question count is below the stored pass count, the pass count drops
                // to match it. For example, a stored passNum of 5 and a returned count of 3 set
                // passNum to 3. With no configVO, passNum is left alone.
                val item = data?.getIntExtra("question_count", 0) ?: 0
                if (configVO?.joinIslandExt?.passNum?.let { item < it } == true) {
                    joinParams.passNum = item
                    vb.jump3.setRightText(item.toString() + "道")
                }
                totalNum = item
                vb.jump2.setRightText(item.toString() + "道")
            }

            REQUEST_SELECT_CHANNEL -> {
                if (data != null) {
                    // A channel returned by another screen goes through the same applyChannel path
                    // as the dialog.
                    val channel = data.getSerializableExtra("is_channel") as IslandChannelEntity?
                    applyChannel(channel)
                }

            }
        }
    }

    /**
     * Returning true consumes the back key, so super.onKeyUp doesn't run for it and handleExit
     * decides whether to leave.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleExit()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onBackPressed() {
        handleExit()
    }

    /**
     * With no stored config, or a different method selected, there is always something to save, so
     * the prompt is shown. Otherwise checkJoinConditions compares the method's fields.
     */
    private fun handleExit() {
        if (configVO == null) {
            showConfirmSaveDialog()
        } else if (configVO?.joinType != joinStep) {
            showConfirmSaveDialog()
        } else {
            checkJoinConditions()
        }
    }

    /**
     * Compares the inputs of the stored method with configVO. Any difference opens the save
     * prompt; a full match finishes the screen. Methods other than 5, 2 and 6 have nothing to
     * compare and finish at once.
     */
    private fun checkJoinConditions() {
        val list = configVO?.configList
        val joinType = configVO?.joinType
        when (joinType) {
            5 -> {
                val map =
                    list?.filter { it.joinType == 5 }
                if (map?.isNotEmpty() == true) {
                    // The custom question and answer must both equal the stored first joinType-5
                    // entry.
                    val question = vb.item4.questionOne.getEdittextContent()
                    val answer = vb.item4.questionTwo.getEdittextContent()
                    if (question != map[0].question) {
                        showConfirmSaveDialog()
                        return
                    }
                    if (answer != map[0].answer) {
                        showConfirmSaveDialog()
                        return
                    }
                    finish()
                }
            }

            2 -> {
                val map =
                    list?.filter { it.joinType == 2 }
                Logger.info("JOIN_AUTH_APPLY  00")
                if (map != null) {
                    if (map.isNotEmpty()) {
                        val question = map[0].question
                        if (question != vb.item6.questionView.getEdittextContent()) {
                            Logger.info("JOIN_AUTH_APPLY  1")
                            showConfirmSaveDialog()
                            return
                        }
                    }
                    // Finds the one-based index of the marked answer. If nothing is marked (-1) or
                    // the index differs from the stored answer, the screen counts as changed.
                    var pos = -1
                    val l = answerAdapter.data
                    for (i in l.indices) {
                        if (answerAdapter.data[i].correct) {
                            pos = i + 1
                            break
                        }
                    }
                    if (pos == -1) {
                        Logger.info("JOIN_AUTH_APPLY  2")
                        showConfirmSaveDialog()
                        return
                    }
                    if (pos != map[0].answer.toInt()) {
                        Logger.info("JOIN_AUTH_APPLY  3")
                        showConfirmSaveDialog()
                        return
                    }
                }
                // The notification settings are compared only after the question matches.
                val gje = configVO?.joinIslandExt
                if (gje != null) {
                    checkExtMatch(gje)
                }
            }

            6 -> {
                val gje = configVO?.joinIslandExt
                if (gje != null) {
                    // This method also counts the question total and pass count as content.
                    if (gje.totalNum != totalNum) {
                        showConfirmSaveDialog()
                        return
                    }
                    if (gje.passNum != joinParams.passNum) {
                        showConfirmSaveDialog()
                        return
                    }
                    checkExtMatch(gje)
                }
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * Compares the notification type first, then the channel; only when both match does the screen
     * close without a prompt.
     */
    private fun checkExtMatch(gje: GetJoinIslandExt) {
        if (joinParams.notifyType != gje.notifyType) {
            showConfirmSaveDialog()
            return
        }
        if (joinParams.channelId != gje.channelId) {
            showConfirmSaveDialog()
            return
        }
        finish()
    }

    /**
     * The first callback saves through submitJoinVerify, which closes the screen only on success.
     * The second closes the screen without saving.
     */
    private fun showConfirmSaveDialog() {
        SimpleDialogUtils.showConfirmDialog(
            mActivity,
            "内容发生变动，是否保存？",
            "直接离开",
            "保存",
            { dialog ->
                dialog?.dismiss()
                submitJoinVerify()
            },
            { dialog ->
                dialog?.dismiss()
                finish()
            }
        )

    }

    override fun onDestroy() {
        // questionList is cleared before the base class tears down.
        questionList.clear()
        super.onDestroy()
    }

    private fun showPassNumDialog() {
        // Builds the wheel labels with ListStream.range(1, totalNum + 1), mapped through
        // formatNumber. The current passNum, as text, is the preselected entry.
        val nameList = ListStream.range(1, totalNum + 1)
            .map { x: Int -> formatNumber(x) }
            .toList()
        if (null == passNumDialog) {
            passNumDialog = CommonWheelSingleDialog(
                (this)
            )
            // The wheel reports a zero-based id, so passNum = id + 1; picking the third entry (id
            // 2) gives 3. Returning true lets the dialog close.
            passNumDialog?.confirmAction = { display, id, _ ->
                joinParams.passNum = id + 1
                vb.jump3.setRightText(display + "道")
                true
            }
        }
        passNumDialog?.showWithSelection(nameList, joinParams.passNum.toString())
    }

    private fun formatNumber(i: Int): String {
        return i.toString()
    }


    companion object {
        /**
         * Request codes matched in onActivityResult.
         */
        private const val REQUEST_SET_PASS_NUM = 4
        private const val REQUEST_SELECT_CHANNEL = 2004
    }
}
