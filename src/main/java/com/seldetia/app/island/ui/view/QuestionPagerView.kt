/*
 * Shows a sequence of quiz questions, one IsAnswerFragment page each, in a ViewPager2 that the
 * user cannot swipe, then replaces it with a pass/fail result panel. Pages move forward only when
 * a fragment reports an answer through onAnswerSelected, and move back only through tabTitle.
 * setQuestions must run before answers arrive, and setResultState before the result button means
 * anything. passState carries the outcome from setResultState to the result button, which either
 * forwards to the join listener or re-shows the questions and calls the retry listener.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ViewPagerBinding
import com.seldetia.app.R
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.island.IslandJoinResultEntity
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity
import com.seldetia.app.island.ui.adapter.FragmentPageAdapter
import com.seldetia.app.island.ui.fragment.IsAnswerFragment
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView

class QuestionPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IsAnswerFragment.OnNextListener {

    private val binding: ViewPagerBinding
    /**
     * Casting the constructor context means the view must be inflated with a FragmentActivity
     * context, or construction throws ClassCastException.
     */
    private val adapter = FragmentPageAdapter(context as FragmentActivity, arrayListOf())
    /**
     * Cleared and refilled by setQuestions and handed to the adapter on each rebuild.
     */
    private val fragments = mutableListOf<Fragment>()
    var questionList: List<IsItemQuestionEntity> = arrayListOf()
        private set
    private var viewClickListener: ViewClickListener? = null
    private var joinClickListener: JoinClickListener? = null
    private var againClickListener: AgainClickListener? = null
    private var lastQuestionListener: LastQuestionListener? = null

    // 定义一个变量来保存状态值
    private var passState: Int = 0

    init {
        binding = ViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.pager.adapter = adapter
        // With swiping off, the page changes only through onAnswerSelected, onPreviousClick and
        // setQuestions.
        binding.pager.isUserInputEnabled = false

        setupListeners()
    }

    private fun setupListeners() {
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The back control is enabled only off the first page: page 0 disables it, page 2
                // enables it.
                binding.tabTitle.isEnabled = position > 0
            }
        })

        binding.tabTitle.setOnClickListener { onPreviousClick(it) }
        binding.headerInclude.cancelText.setOnClickListener { onResultButtonClick(it) }
        binding.headerInclude.thirdText.setOnClickListener { onViewClick(it) }
    }

    private fun onPreviousClick(it: View) {
        val currentItem = binding.pager.currentItem
        if (currentItem > 0) {
            binding.pager.setCurrentItem(currentItem - 1, true)
        }
    }

    private fun onResultButtonClick(it: View) {
        Logger.log("clAnswerResult  00")
        // Any value other than 1, including the default 0, counts as not passed.
        if (1 == passState) { // 检查状态
            joinClickListener?.onClick() // 调用加入点击监听器
        } else {
            againClickListener?.onClick() // 调用重试点击监听器
            setShowQuestions(true)
            binding.headerInclude.constraintLayout.hideView()
        }
    }

    private fun onViewClick(it: View) {
        viewClickListener?.onClick()
    }

    private fun setShowQuestions(isShow: Boolean) {
        if (isShow) {
            binding.pager.showView()
            binding.tabTitle.showView()
        } else {
            binding.pager.hideView()
            binding.tabTitle.hideView()
        }
    }

    override fun onAnswerSelected(position: Int) {
        // Valid as an index into questionList because setQuestions builds exactly one page per
        // question.
        val lastPosition = adapter.itemCount - 1
        // With 3 questions, lastPosition is 2: position 1 advances to page 2, while position 2
        // runs the check. When the last question has no answer flagged correct, no listener is
        // called.
        if (position == lastPosition) {
            val correctAnswers = questionList[lastPosition].answerList?.filter { it.correct }
            if (!correctAnswers.isNullOrEmpty()) {
                lastQuestionListener?.onLastQuestion(true)
            }
        } else if (position >= 0) {
            binding.pager.setCurrentItem(position + 1, true)
        }
    }

    /**
     * Old pages are dropped and the adapter notified before the new list is built, and this is
     * returned so calls can be chained; an empty list leaves the pager with no pages.
     */
    fun setQuestions(listData: List<IsItemQuestionEntity>): QuestionPagerView {
        if (adapter.itemCount > 0) {
            fragments.clear()
            adapter.setFragments(fragments)
            adapter.notifyDataSetChanged()
        }

        questionList = listData
        if (questionList.isNotEmpty()) {
            for (i in questionList.indices) {
                // Each page gets the whole list plus its own index. The cast throws
                // ClassCastException unless listData is a java.util.ArrayList at runtime.
                val fragment = IsAnswerFragment.newInstance(questionList as ArrayList<IsItemQuestionEntity>, i)
                fragment.setOnNextListener(this)
                fragments.add(fragment)
            }
        }

        adapter.setFragments(fragments)
        adapter.notifyDataSetChanged()
        // Every rebuild starts again from the first question.
        binding.pager.setCurrentItem(0, true)
        return this
    }


    fun setOnAgainClickListener(clickListener: AgainClickListener) {
        this.againClickListener = clickListener
    }

    fun setOnJoinClickListener(clickListener: JoinClickListener) {
        this.joinClickListener = clickListener
    }

    fun setOnQuestionLastListener(lastListener: LastQuestionListener) {
        this.lastQuestionListener = lastListener
    }

    fun setOnViewClickListener(clickListener: ViewClickListener) {
        this.viewClickListener = clickListener
    }

    fun getVb(): ViewPagerBinding {
        return binding;

    }

    /**
     * Hides the pager and back control, fills the header panel from result, and stores result.pass
     * for onResultButtonClick.
     */
    fun setResultState(result: IslandJoinResultEntity) {
        setShowQuestions(false)
        binding.headerInclude.constraintLayout.showView()
        binding.headerInclude.firstText.text =
            "你答对了${result.correctNum}道题，答对${result.passNum}道题合格"

        // 将传入的 result 值存储在状态变量中
        passState = result.pass

        // 状态不为1时显示按钮，为1时隐藏按钮
        binding.headerInclude.thirdText.visibility = if (passState == 1) View.GONE else View.VISIBLE
        // A pass (1) selects the enter label, the passed text and the pass icon. Any other value
        // selects the retry label, the failed text and the other icon.
        binding.headerInclude.cancelText.text = if (result.pass == 1) "进入" else "再答一次"
        binding.headerInclude.secondText.text = if (result.pass == 1) "通过测试" else "未通过测试"
        binding.headerInclude.imageView.setImageResource(if (result.pass == 1) R.drawable.icon_answer_pass else R.drawable.icon_answer_nofull)
    }

    interface LastQuestionListener {
        fun onLastQuestion(isLastAnswerCorrect: Boolean)
    }

    interface AgainClickListener {
        fun onClick()
    }

    interface JoinClickListener {
        fun onClick()
    }

    interface ViewClickListener {
        fun onClick()
    }
}
