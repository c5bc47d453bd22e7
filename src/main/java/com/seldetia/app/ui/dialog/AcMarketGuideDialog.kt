/*
 * A four-page guide dialog. Each page pairs a cover image with a section view that is marked
 * selected, and the forward button stays disabled on a page's first visit until the scroll view
 * reports reaching the bottom or its content fits without scrolling. The setup order matters.
 * onViewCreated builds the page list from the binding that onCreateView inflated, then wires the
 * clicks, and the dialog's show listener opens page 0. On the last page, the forward button
 * finishes the guide. The first time, it opens the position tips dialog and stores a flag in
 * MmkvStore. After that, it simply dismisses.
 */
package com.seldetia.app.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldetia.app.R
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.DetailScrollBinding
import app.prefs.MmkvStore

class AcMarketGuideDialog : BaseDialogFragment() {

    private var binding: DetailScrollBinding? = null

    /**
     * Page order is list order. Each entry pairs a drawable resource with the section view to
     * highlight. The view is null if the binding was not yet inflated when the list was built.
     */
    private lateinit var guideImageAndViewList: List<Pair<Int, View?>>
    private var currentView: View? = null
    /**
     * Starts at -1, so the first showPage(0) is not skipped by the same-position check.
     */
    private var currentPosition = -1
    /**
     * Pages whose forward button has been unlocked once. Returning to them keeps the button
     * enabled without scrolling again.
     */
    private val visitedPositions = HashSet<Int>()

    private fun onPreviousClick(view: View) {
        if (currentPosition == 0) return
        showPage(currentPosition - 1)
    }

    private fun initGuideList() {
        guideImageAndViewList = listOf(
            Pair(R.drawable.ic_ac_minim_guide_1, binding?.sectionOneText),
            Pair(R.drawable.ic_ac_minim_guide_2, binding?.sectionTwoText),
            Pair(R.drawable.ic_ac_minim_guide_3, binding?.sectionThreeText),
            Pair(R.drawable.ic_ac_minim_guide_4, binding?.sectionFourText),
        )
    }

    private fun onShowListener(di: DialogInterface) {
        showPage(0)
    }

    /**
     * The header and subtitle updates run before the same-position early return, so they apply
     * even when the page does not change.
     */
    private fun showPage(position: Int) {
        if (position == 0) {
            binding?.headerText?.visibility = View.GONE
        } else if (position == guideImageAndViewList.size - 1) {
            binding?.subtitleText?.text = "完成"
        } else {
            binding?.headerText?.visibility = View.VISIBLE
            binding?.subtitleText?.text = "下一页"
        }
        if (currentPosition == position) return
        if (position in guideImageAndViewList.indices) {
            // On a first visit, the scroll position and bottom triggers are reset and the button
            // is locked. For example, going 0→1→0 finds page 0 in visitedPositions, so the button
            // stays enabled.
            if (!visitedPositions.contains(position)) {
                binding?.scrollView?.scrollTo(0, 0)
                binding?.scrollView?.resetTriggers()
                binding?.subtitleText?.isEnabled = false
            } else {
                binding?.subtitleText?.isEnabled = true
            }
            binding?.coverImage?.setImageResource(guideImageAndViewList[position].first)
            currentView?.isSelected = false
            guideImageAndViewList[position].second?.isSelected = true
            currentView = guideImageAndViewList[position].second
            currentPosition = position
            // After 160 ms, checks whether the new page's content fits in the view. Short pages
            // would never fire the scroll-to-bottom callback, so this check unlocks them instead.
            binding?.scrollView?.postDelayed({ checkScrollToBottom() }, 160L)
        }
    }

    private fun checkScrollToBottom() {
        binding?.scrollView?.apply {
            if (isContentShorterThanView()) {
                binding?.subtitleText?.isEnabled = true
                visitedPositions.add(currentPosition)
            }
        }
    }

    private fun convertView() {
        val bindingTemp = binding ?: return
        // 上一页
        bindingTemp.headerText.setOnClickListener {
            onPreviousClick(it)
        }
        // 完成/下一页
        bindingTemp.subtitleText.setDebouncedClickListener {
            // With four pages, positions 0 to 2 advance to the next page, and position 3 finishes
            // the guide.
            if (currentPosition < guideImageAndViewList.size - 1) {
                // 切换到下一个图文页面
                showPage(currentPosition + 1)
            } else {
                if (MmkvStore.getBoolean("IS_FIRST_READ_AC_MARKET_GUID", true)) {
                    // The confirm lambda calls this guide dialog's dismiss. The flag is set to
                    // false right after showing the tips, so cancelling the tips still counts as
                    // read.
                    AcMarketGuidePositionTipsDialog.create {
                        dismiss()
                    }.show(mActivity)
                    MmkvStore.putBoolean("IS_FIRST_READ_AC_MARKET_GUID", false)
                } else {
                    dismiss()
                }
            }
        }
        // Reaching the bottom unlocks the button for whichever page is current and records that
        // page as visited.
        bindingTemp.scrollView.setScrollToBottomCallback {
            bindingTemp.subtitleText.isEnabled = true
            visitedPositions.add(currentPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.mid_fade_dialog_style
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // mHeight, widthMargin and heightMargin are sizing inputs for BaseDialogFragment. Their
        // units and meaning are defined there.
        mHeight = -1f
        widthMargin = 32f
        heightMargin = 84f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DetailScrollBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGuideList()
        convertView()
        dialog?.setOnShowListener { onShowListener(it) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): AcMarketGuideDialog {
            return AcMarketGuideDialog()
        }
    }
}
