package com.seldetia.app.island.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.channel.ItemChoice
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.data.entity.island.IslandGroupEntity
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.ui.base.BaseBindingAdapter
import com.seldetia.app.ui.base.BindingViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ItemChoiceBinding
import app.ui.binding.RecyclerListBinding
import app.island.state.IslandGroupSelected
import app.nav.AppNavigator
import org.greenrobot.eventbus.EventBus

/**
 * Dialog for displaying a list of channel type choices.
 * Inherits from [BaseBottomDialogFragment].
 */
class IsChannelTypeChoiceListDialog : BaseBottomDialogFragment() {

    private var binding: RecyclerListBinding? = null
    private var islandGroup: IslandGroupEntity? = null
    private var island: IslandEntity? = null
    private var paid: Boolean = false
    private var channelType: Int = -1

    private var choices: MutableList<ItemChoice> = mutableListOf()

    companion object {
        /**
         * Returns a new instance of [IsChannelTypeChoiceListDialog].
         *
         * @return A new instance of [IsChannelTypeChoiceListDialog].
         */
        fun newInstance() = IsChannelTypeChoiceListDialog()
    }

    /**
     * Configures the dialog with the given island, group data, and channel type.
     *
     * @param island The island entity.
     * @param islandGroup The island group entity.
     * @param channelType The channel type. Defaults to -1.
     * @return This dialog instance.
     */
    fun configure(
        island: IslandEntity?,
        islandGroup: IslandGroupEntity?, channelType: Int = -1
    ): IsChannelTypeChoiceListDialog {
        this.islandGroup = islandGroup
        this.island = island
        this.channelType = channelType
        return this
    }

    /**
     * Sets whether the channel is paid.
     *
     * @param paid Indicates if the channel is paid.
     * @return This dialog instance.
     */
    fun setPaid(paid: Boolean): IsChannelTypeChoiceListDialog {
        this.paid = paid
        return this
    }

    /**
     * Converts the view and sets up the RecyclerView.
     */
    private fun convertView() {
        val binding = binding ?: return
        val adapter = ChoiceAdapter()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext).apply {
                // Stacking from the end keeps the short list anchored to the bottom of the sheet,
                // next to the thumb.
                stackFromEnd = true
            }
            this.adapter = adapter
        }
        adapter.submitList(choices)
        // The list is never empty: the price step always has at least one entry and the type step
        // at least two, so the index is at least 0.
        binding.recyclerView.scrollToPosition(choices.size - 1)
        adapter.setClickListener(object : BaseBindingAdapter.OnItemClickListener {
          override fun onItemClick(position: Int, anyData: Any) {
            dismiss()
            val data = anyData as ItemChoice
            // -1 marks the first step. The picked value (1 or 0) becomes the channel type of a
            // second dialog, which then shows the type list.
            if (channelType == -1) {
                activity?.let {
                    newInstance().configure(island, islandGroup, data.value).show(it)
                }
                dismiss()
            } else {
                // Value 0 only appears in the type list when the channel type is 0. It selects the
                // group instead of creating a channel.
                if (data.value == 0) {
                    EventBus.getDefault().post(IslandGroupSelected(false, islandGroup))
                    dismiss()
                } else {
                    AppReportEventUtil.reportGroupJoin(
                        mContext,
                        data.value.toLong()
                    )
                    AppNavigator.getInstance().gotoIsChannelCreate(
                        mContext,
                        island,
                        islandGroup,
                        data,
                        channelType == 1
                    )
                }
            }
          }
        })
    }

    /**
     * Expands the bottom sheet dialog to show its full height.
     *
     * @param di The dialog interface.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        // The cast throws unless the dialog is a BottomSheetDialog, so the base class must create
        // one.
        val dialog = di as BottomSheetDialog
        val bs =
            dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val coordinator = (bs.parent as CoordinatorLayout)
        val behavior = BottomSheetBehavior.from(bs)
        // Setting the peek height to the sheet's measured height opens the sheet at full height
        // instead of the default partial peek.
        behavior.peekHeight = bs.height
        // The new peek height only takes effect after another layout pass.
        coordinator.parent.requestLayout()
    }

    /**
     * Lifecycle method called when the dialog is created.
     *
     * @param savedInstanceState The saved instance state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The choice list depends on channelType and paid, so configure() and setPaid() must be
        // called before the dialog is shown.
        setAnimStyle(R.style.DialogBottomInOut)
        setGravity(Gravity.BOTTOM)
        if (channelType == -1) {
            buildPriceChoices()
        } else {
            buildTypeChoices()
        }
    }

    /**
     * Lifecycle method called to create the dialog's view.
     *
     * @param inflater The layout inflater.
     * @param container The container in which the view should be placed.
     * @param savedInstanceState The saved instance state.
     * @return The root view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        getDialog()?.apply {
            // The sheet has a measured height only once it is shown, so expanding is deferred to
            // the show listener.
            setOnShowListener {
                expandBottomSheet(it)
            }
        }
        return binding?.root
    }

    /**
     * Lifecycle method called after the dialog's view has been created.
     *
     * @param rootView The root view of the dialog.
     * @param savedInstanceState The saved instance state.
     */
    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        convertView()
    }

    /**
     * Inner class implementing the RecyclerView adapter.
     * Inherits from [BaseBindingAdapter].
     */
    inner class ChoiceAdapter :
        BaseBindingAdapter<ItemChoice, ItemChoiceBinding>(ChoiceDiffCallback) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<ItemChoiceBinding> {
            val binding = ItemChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }
    }

    /**
     * Object implementing DiffUtil.ItemCallback for the RecyclerView adapter.
     */
    object ChoiceDiffCallback : DiffUtil.ItemCallback<ItemChoice>() {

        /**
         * Items have no separate id, so identity is full equality. Any changed field is treated as
         * a removal plus an insertion.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: ItemChoice, newItem: ItemChoice): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ItemChoice, newItem: ItemChoice): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Builds the list of price choices.
     */
    private fun buildPriceChoices() {
        choices.clear()
        // With paid set and channelType -1, the list holds the value-1 entry and then the value-0
        // entry. Without paid, only the value-0 entry is shown.
        if (paid) {
            choices.add(
                ItemChoice(
                    R.drawable.ic_isd_channel_type_paid,
                    R.color.black_reverse_trans_eight,
                    mContext.getString(R.string.is_paid_channel_type),
                    1,
                    mContext.getString(R.string.is_paid_channel_type_desc)
                )
            )
        }
        choices.add(
            ItemChoice(
                R.drawable.ic_isd_channel_type_free,
                R.color.black_reverse_trans_eight,
                mContext.getString(R.string.is_free_channel_type),
                0,
                mContext.getString(R.string.is_free_channel_type_desc)
            )
        )
    }

    /**
     * Builds the list of type choices.
     */
    private fun buildTypeChoices() {
        choices.clear()
        choices.add(
            ItemChoice(
                R.drawable.ic_share_channel_text,
                R.color.black_reverse_trans_eight,
                mContext.getString(R.string.is_channel_type_text),
                1,
                mContext.getString(
                    when (isDefaultType()) {
                        true -> R.string.is_channel_type_text_tips
                        false -> R.string.is_channel_paid_type_text_tips
                    }
                )
            )
        )
        // The non-default type list holds values 1, 2 and 4. The default type list holds 1, 4, 5
        // and 0.
        if (!isDefaultType())
            choices.add(
                ItemChoice(
                    R.drawable.ic_share_channel_voice,
                    R.color.black_reverse_trans_eight,
                    mContext.getString(R.string.is_channel_type_voice),
                    2,
                    mContext.getString(R.string.is_channel_paid_type_voice_tips)
                )
            )
        choices.add(
            ItemChoice(
                R.drawable.ic_share_channel_post,
                R.color.black_reverse_trans_eight,
                mContext.getString(R.string.is_channel_type_post),
                4,
                mContext.getString(
                    when (isDefaultType()) {
                        true -> R.string.is_channel_type_post_tips
                        false -> R.string.is_channel_paid_type_post_tips
                    }
                )
            )
        )

        if (isDefaultType()) {
            choices.add(
                ItemChoice(
                    R.drawable.ic_share_channel_link,
                    R.color.black_reverse_trans_eight,
                    mContext.getString(R.string.is_channel_type_link),
                    5,
                    mContext.getString(R.string.is_channel_type_link_tips)
                )
            )
            choices.add(
                ItemChoice(
                    R.drawable.ic_isd_channel_type_plugin,
                    R.color.black_reverse_trans_eight,
                    mContext.getString(R.string.island_add_plugin),
                    0,
                    mContext.getString(R.string.island_add_plugin_tips)
                )
            )
        }
    }

    /**
     * Checks if the channel type is the default type.
     *
     * @return True if the channel type is the default type, false otherwise.
     */
    private fun isDefaultType(): Boolean {
        // 0 is the channel type chosen through the first step's value-0 entry.
        return channelType == 0
    }
}
