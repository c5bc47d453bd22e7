/*
 * Edits an island's join-question bank. The questions are loaded through
 * islandLogic.listQuestionBank into a QuestionAdapter. The user can add questions (at most 30,
 * each starting with four answers) and delete them (at least one must stay), and saving goes
 * through islandLogic.saveJoinQuestions. A deep copy of the loaded list is kept in
 * savedQuestionList, and when the user goes back it is compared with the adapter data so a save
 * dialog can be offered. onCreate must create vb before initViews, loadData and initListeners,
 * because all three use it.
 */
package com.seldetia.app.island.ui.activity.verify

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.seldetia.app.R
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.verify.AnswerEntity
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity
import com.seldetia.app.data.entity.island.verify.IsQuestionListEntity
import com.seldetia.app.island.ui.adapter.QuestionAdapter
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar

import app.helper.ThemeManager
import app.helper.ViewUtils
import app.ui.binding.ListPanelBinding4

import toast.ToastUtils2

class IsQuestionBanActivity : IslandActivity() {
    /**
     * Only addQuestion checks this upper bound; the lower bound of one question is enforced in the
     * delete listener.
     */
    private val maxQuestionCount = 30
    /**
     * Snapshot of the server list, made as a JSON copy so that edits to the adapter's entities
     * don't reach it. It stays empty when the bank was empty or the copy failed, so leaving with
     * any question then counts as a change.
     */
    private var savedQuestionList: List<IsItemQuestionEntity?> = ArrayList<IsItemQuestionEntity?>()
    /**
     * Request body for saving; its questionList is replaced by the adapter data on load and again
     * on every save attempt.
     */
    private var listEntity: IsQuestionListEntity = IsQuestionListEntity(ArrayList())
    lateinit var vb: ListPanelBinding4

    companion object

    /**
     * The count comes from the adapter, so three questions show as "题库（3）".
     */
    private fun updateTitle() {
        title = "题库（" + adapter.data.size + "）"
    }

    /**
     * The back key is consumed here so the change check runs instead of the default close.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.log("onBackPressed KEYCODE_BACK ")
            confirmExitIfChanged()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun applyImmersionBar() {
        ImmersionBar.with(this).titleBarMarginTop(toolbar).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).statusBarColor(com.seldetia.app.data.R.color.window_color_primary).keyboardEnable(true).init()
    }

    /**
     * Decides between the save dialog and finishing at once, by comparing the snapshot with the
     * adapter's current entities.
     */
    private fun confirmExitIfChanged() {
        Logger.log(" firstCompare 00 mAdapter.data.size " + adapter.data.size)
        var isChange = false
        // A different count means a question was added or deleted; for example, a snapshot of 2
        // against 3 in the adapter shows the dialog.
        if (savedQuestionList.size != adapter.data.size) {
            isChange = true
        } else {
            Logger.log(" firstCompare 11 mAdapter.data " + Gson().toJson(adapter.data) + "  ")
            Logger.log(" firstCompare 22 listEntity.questionList :" + Gson().toJson(savedQuestionList))
            val fromList = adapter.data
            // With equal sizes, questions are matched by index, so reordering also counts as a
            // change.
            for (i in savedQuestionList.indices) {
                if (savedQuestionList[i]!!.question != fromList[i].question) {
                    isChange = true;
                    break
                } else {
                    val quesList = savedQuestionList[i]!!.answerList
                    val fromQusList = fromList[i].answerList
                    // When either side of a question has a null or empty answer list, that
                    // question's answers are not compared.
                    if (quesList == null || quesList.isEmpty() || fromQusList.isNullOrEmpty()) {
                        continue
                    }
                    // The loop runs over the snapshot's answer indices and compares only the
                    // correct flag and the content.
                    for (q in quesList.indices) {
                        if (quesList[q].correct != fromQusList[q].correct
                            || quesList[q].content != fromQusList[q].content
                        ) {
                            isChange = true
                            // This break leaves only the answer loop; the outer loop keeps going,
                            // but isChange stays true.
                            break
                        }
                    }
                }
            }
        }
        if (isChange) {
            showConfirmSaveDialog()
            return
        }
        Logger.log(" firstCompare 33 mAdapter.data.size " + adapter.data.size)
        finish()
    }

    /**
     * Created when the activity is constructed, so it already exists when initViews configures it
     * in onCreate.
     */
    val adapter: QuestionAdapter = QuestionAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = ListPanelBinding4.inflate(LayoutInflater.from(this))
        setContentView(vb.getRoot())
        initViews()
        loadData()
        initListeners()
    }

    private fun loadData() {
        loadQuestionBank()
    }

    private fun initListeners() {
        vb.panel.setOnClickListener(View.OnClickListener { v: View? ->
            // 新增加一项
            addQuestion()
        })
        adapter.setOnItemChildClickListener { _, v, position ->
            if (v.getId() == R.id.delete) {
                // Blocks deleting the last question, which keeps the list from ever becoming empty
                // through this path.
                if (adapter.data.size == 1) {
                    ToastUtils2.show("至少保留一道题目")
                    return@setOnItemChildClickListener
                }
                // The item is removed only after the user confirms, using the position captured at
                // click time.
                SimpleDialogUtils.showDefaultConfirmDialog(mActivity, "是否删除该题目？") { _: MaterialDialog? ->
                    adapter.remove(position)
                    adapter.notifyDataSetChanged()
                    updateTitle()
                }
            }
        }
    }

    private fun saveQuestionBank() {
        val data = adapter.data
        Logger.log(" firstCompare saveQuestionBank " + Gson().toJson(adapter.data))
        // Assigned before validation, so listEntity reflects the adapter even when validation
        // rejects the save.
        listEntity.questionList = data
        for (entity in data) {
            if (TextUtils.isEmpty(entity.question)) {
                ToastUtils2.show("信息不完整，保存失败")
                return
            }
            val answerList = entity.answerList
            // A question whose answer list is non-null but empty stops the save silently, without
            // a toast.
            if (answerList != null && answerList.isEmpty()) {
                return
            }
            // A question with a null answer list passes with only its text checked.
            if (answerList == null) {
                continue
            }
            val emptyList =
                answerList.filter { i: AnswerEntity? -> TextUtils.isEmpty(i!!.content) }
                    .toList()
            // 判断是否有空选项
            if (!emptyList.isEmpty()) {
                ToastUtils2.show("信息不完整，保存失败")
                return
            }
            // Each question needs at least one answer marked correct.
            val rightList =
                answerList.filter { i: AnswerEntity? -> i!!.correct }
                    .toList()
            if (rightList.isEmpty()) {
                ToastUtils2.show("信息不完整，保存失败")
                return
            }
        }
        // The request is sent only when every question has passed the checks above.
        islandLogic.saveJoinQuestions(
            islandId, listEntity,
            object : ResultCallback<EmptyDataEntity?> {
                override fun onFinish(result: EmptyDataEntity?) {
                    ToastUtils2.show("保存成功!")
                    val data: Intent = Intent()
                    // Reports the saved count back to the caller along with RESULT_OK.
                    data.putExtra("question_count", listEntity.questionList.size)
                    setResult(RESULT_OK, data)
                    finish()
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils2.show(errorMsg)
                }
            }
        )
    }

    private fun showConfirmSaveDialog() {
        Logger.log("onBackPressed showConfirmSaveDialog 00 ")
        Logger.log("onBackPressed showConfirmSaveDialog 11 ")
        // One callback dismisses the dialog and tries to save; the other dismisses it and finishes
        // without saving.
        SimpleDialogUtils.showConfirmDialog(
            mActivity,
            "内容发生变动，是否保存？",
            "直接离开",
            "保存",
            { dialog: MaterialDialog? ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                // saveQuestionBank finishes the activity only when the request succeeds; on a
                // failed check or a server error, the activity stays open.
                saveQuestionBank()
            },
            { dialog: MaterialDialog? ->
                if (dialog != null) {
                    dialog.dismiss()
                }
                finish()
            }
        )
        Logger.log("onBackPressed showConfirmSaveDialog 33 ")
    }

    private fun loadQuestionBank() {
        islandLogic.listQuestionBank(
            islandId,
            object : ResultCallback<CommonListResultEntity<IsItemQuestionEntity>?> {
                override fun onFinish(result: CommonListResultEntity<IsItemQuestionEntity>?) {
                    if (result != null) {
                        // A null result or an empty list starts the bank with one new question,
                        // and the snapshot stays empty.
                        if (result.list == null || result.list!!.isEmpty()) {
                            // 新建的问题列表
                            addQuestion()
                        } else {
                            // listEntity and the adapter share the same result.list object; only
                            // savedQuestionList is an independent copy.
                            listEntity.questionList = result.list!!
                            adapter.setNewData(result.list)
                            try {
                                // The JSON round trip creates new entity objects, so later edits
                                // in the adapter don't change the snapshot.
                                val json: String? = Gson().toJson(
                                    result.list
                                )
                                // deep cp
                                savedQuestionList = Gson()
                                    .fromJson(
                                        json,
                                        object : TypeToken<List<IsItemQuestionEntity>>() {
                                        }.type
                                    )
                            } catch (e: Exception) {
                                // If the copy fails, the snapshot stays empty while the adapter
                                // holds questions, so leaving always asks to save.
                                e.printStackTrace()
                            }
                        }
                    } else {
                        addQuestion()
                    }
                    // The title is updated on both branches.
                    updateTitle()
                }

                // On error the adapter stays empty and the title keeps the placeholder count of
                // zero.
                override fun onError(errorCode: Int, errorMsg: String) {
                    ToastUtils2.show(errorMsg)
                }
            })
    }

    /**
     * 新建题目
     */
    private fun addQuestion() {
        val answerList: MutableList<AnswerEntity> = ArrayList<AnswerEntity>()
        // The limit is checked before anything is built; the 31st add only shows a toast.
        if (adapter.data.size >= maxQuestionCount) {
            ToastUtils2.show("最多只能添加" + maxQuestionCount + "道题")
            return
        }
        answerList.clear()
        // Adds four blank answers; the first is marked correct so the new question passes the
        // correct-answer check, though it still fails the empty-content check until the answers
        // are filled in.
        for (i in 0..3) {
            answerList.add(AnswerEntity("", false))
        }
        answerList.get(0)!!.correct = true
        val questionEntity = IsItemQuestionEntity(answerList, "")
        adapter.addData(questionEntity)
        updateTitle()
        // Posted so the scroll runs after the layout includes the new item.
        vb.scrollView.post(Runnable { vb.scrollView.fullScroll(View.FOCUS_DOWN) })
    }

    private fun initViews() {
        // Placeholder until loadQuestionBank sets the real count.
        title = "题库（0）"
        setRightText(getString(R.string.ok),
            View.OnClickListener { v: View? -> saveQuestionBank() })

        // When a question field gains focus, the outer scroll view moves to that view's y
        // position.
        adapter.setOnFocusListener { position: Int ->
            val childViewById = adapter.getViewByPosition(position, R.id.question)
            if (childViewById != null) {
                vb.scrollView.smoothScrollTo(0, childViewById.y.toInt())
            }

        }

        adapter.setDiffCallback(QuestionAdapter.QuestionDiffCallback)
        adapter.addChildClickViewIds(R.id.delete)
        // stackFromEnd lays the items out from the bottom of the list.
        vb.list.setLayoutManager(LinearLayoutManager(mActivity).apply {
            stackFromEnd = true
        }
        )
        vb.list.setAdapter(adapter)
        vb.list.addItemDecoration(
            LinearVerticalDecoration(
                ViewUtils.dpToPxInt(10).toInt(),
                0
            ))
    }

    /**
     * Sends the system back action through the same change check as the back key.
     */
    override fun onBackPressed() {
        Logger.log("onBackPressed  ")
        confirmExitIfChanged()
    }
}
