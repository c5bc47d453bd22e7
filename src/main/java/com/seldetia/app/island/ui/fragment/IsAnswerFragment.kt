/*
 * Shows one quiz question with four answer options, picked out of a question list by a zero-based
 * position. newInstance puts the list and position into the arguments, and onCreate reads them
 * back and takes the current question. onCreateView then builds the binding and fills the counter,
 * question text, option texts and selection state, and attaches click handlers. A click records
 * the choice in the question's answers through their correct flags, refreshes the four options,
 * and reports the question position to the registered OnNextListener. Because initData reads the
 * same flags, a recreated view shows the earlier choice again.
 */
package com.seldetia.app.island.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AnswerBinding
import com.seldetia.app.data.entity.island.verify.AnswerEntity
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity
import com.seldetia.app.ui.base.BaseFragment
import com.seldetia.app.util.ext.setDebouncedClickListener

/**
 * @Description: 问题-问答-fragment
 */
class IsAnswerFragment :
    BaseFragment() {
    /**
     * Assigned in onCreateView; any use before that throws, since the property is lateinit.
     */
    lateinit var vb: AnswerBinding
    private var questionList: List<IsItemQuestionEntity>? = null // 问题列表
    /**
     * Zero-based index into questionList; the counter shows it plus one.
     */
    private var position: Int = 0 // 当前问题位置
    /**
     * Stays null when no questions arrived, so selectAnswer does nothing and the question text
     * stays unset.
     */
    private var currentQuestion: IsItemQuestionEntity? = null // 当前问题

    //定义回调接口
    interface OnNextListener {
        /**
         * Receives this fragment's question position, not the index of the chosen option.
         */
        fun onAnswerSelected(position: Int)
    }

    private var onNextListener: OnNextListener? = null

    fun setOnNextListener(onNextListener: OnNextListener) {
        this.onNextListener = onNextListener
    }

    /**
     * 选择答案
     */
    private fun selectAnswer(selected:Int) {
        // The correct flag acts as the selection marker, so only one answer is ever flagged true.
        // For example, selected = 2 on four answers leaves 0, 1 and 3 false and 2 true.
        currentQuestion?.let { question ->
            val answerList = question.answerList as List<AnswerEntity>
            for (i in answerList.indices) {
                if (i == selected) {
                    answerList[selected].correct = true
                } else {
                    answerList[i].correct = false
                }
            }
            // 更新选中状态
            question.answerList?.let { updatedAnswerList ->
                vb.itemOne.isSelected = updatedAnswerList[0].correct
                vb.itemTwo.isSelected = updatedAnswerList[1].correct
                vb.itemThree.isSelected = updatedAnswerList[2].correct
                vb.itemFour.isSelected = updatedAnswerList[3].correct
            }
        }
    }

    private fun initData() {
        if (questionList.isNullOrEmpty()) {
            return
        } else {
            // This is the same entry onCreate stored in currentQuestion.
            val answerList = questionList!![position].answerList
            if(answerList.isNullOrEmpty()){
                return
            }else{
                // Indexes 0 to 3 are read, so each question needs at least four answers.
                vb.itemOne.setRightAnswer(answerList[0].content)
                vb.itemTwo.setRightAnswer(answerList[1].content)
                vb.itemThree.setRightAnswer(answerList[2].content)
                vb.itemFour.setRightAnswer(answerList[3].content)
                // Restores the selection from the stored flags.
                vb.itemOne.isSelected = answerList[0].correct
                vb.itemTwo.isSelected = answerList[1].correct
                vb.itemThree.isSelected = answerList[2].correct
                vb.itemFour.isSelected = answerList[3].correct
            }
        }
    }

    private fun initListener() {
        val itemOne = vb.itemOne
        // Each option passes its fixed index, and the listener is told only after the flags and
        // views are updated.
        itemOne.setDebouncedClickListener {
            selectAnswer(0)
            onNextListener?.onAnswerSelected(position)
        }

        val itemTwo = vb.itemTwo
        itemTwo.setDebouncedClickListener {
            selectAnswer(1)
            onNextListener?.onAnswerSelected(position)
        }

        val itemThree = vb.itemThree
        itemThree.setDebouncedClickListener {
            selectAnswer(2)
            onNextListener?.onAnswerSelected(position)
        }

        val itemFour = vb.itemFour
        itemFour.setDebouncedClickListener {
            selectAnswer(3)
            onNextListener?.onAnswerSelected(position)
        }
    }

    private fun initViews() {
        // For example, position 0 in a list of 5 shows "1/5"; a null list shows "1/0".
        val currentPosition = position + 1
        vb.textSecond.text = "$currentPosition/${questionList?.size ?: 0}"
        // 初始化问答视图
        currentQuestion?.let {q->
            vb.textFirst.text =q.question ?: ""
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            // The keys must match the ones newInstance writes.
            questionList = it.getParcelableArrayList("question_EntityList")
            position = it.getInt("position")
        }
        if(questionList.isNullOrEmpty()){
            return
        }else{
            currentQuestion = questionList!![position]
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // vb has to be set first, because initViews, initData and initListener all read it.
        vb = AnswerBinding.inflate(inflater, container, false)
        val rootView: View = vb.root
        initViews()//初始化视图
        initData()//初始化数据
        initListener()//初始化监听
        return rootView
    }

    companion object Factory {
        fun newInstance(questionList: ArrayList<IsItemQuestionEntity>, position: Int): IsAnswerFragment {
            val fragment = IsAnswerFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("question_EntityList", questionList)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
