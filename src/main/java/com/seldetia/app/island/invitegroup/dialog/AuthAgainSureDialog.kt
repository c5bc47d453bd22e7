/*
 * A bottom-sheet dialog that lists the view model's permission entries, lets the user toggle them,
 * and then either joins the island or closes. onCreate binds the view model to the activity and
 * starts observing the join result. onViewCreated creates the adapter and then calls convertView,
 * which fills the list with the filtered entries and wires both buttons. A successful join opens
 * the invite-success screen with the view model's user info, and a failure shows the returned
 * message as a toast. Each dismissal posts true on the permission-list-change event.
 */
package com.seldetia.app.island.invitegroup.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.bot.QueryPermissionEntity
import com.seldetia.app.island.invitegroup.vm.AuthAgainSureModel
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.util.IslandChannelUtil
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.adapter.PermissionIconAdapter
import app.nav.AppNavigator
import app.ui.binding.TitledListBinding2
import toast.ToastUtils2

/**
 * 再次授权
 */
class AuthAgainSureDialog : BaseBottomDialogFragment() {
    companion object {
        fun newInstance(): AuthAgainSureDialog {
            return AuthAgainSureDialog()
        }
    }

    private val viewModel by viewModels<AuthAgainSureModel>()
    private lateinit var mViewBind: TitledListBinding2
    private lateinit var mAdapter: PermissionIconAdapter

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = mAdapter.getItem(position)
        // Flips the flag on the shared entity object, so the change also shows in the view model's
        // permissions list. The filter copies references, not entities. The whole list is then
        // redrawn.
        entity.checked = !entity.checked
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps only entries that are both checked and pass isFlagGroupC; order is preserved. For
     * example, three entries with two checked, one of them valid, give a one-item list.
     */
    private fun filterValidPermissions(src: List<QueryPermissionEntity>?): List<QueryPermissionEntity> {
        val data = arrayListOf<QueryPermissionEntity>()
        // A null permissions list throws here, so the view model must supply one before the view
        // is created.
        for (entity in src!!) {
            if (entity.checked && IslandChannelUtil.isFlagGroupC(entity.value)) data.add(entity)
        }
        return data
    }

    private fun convertView() {
        // The click listener and layout are wired before data arrives, so toggling works as soon
        // as items are shown.
        mAdapter.setOnItemClickListener(::onItemClick)
        mViewBind.itemList.let { rv ->
            rv.addItemDecoration(
                LinearVerticalDecoration(
                    1,
                    ContextCompat.getColor(mContext, R.color.black_reverse_trans_five),
                    dpToPx(16f),
                    dpToPx(16f),
                    0,
                    0
                )
            )
            rv.layoutManager = LinearLayoutManager(mContext)
            rv.adapter = mAdapter
        }
        mViewBind.thirdText.text = viewModel.islandTitle
        val validList = filterValidPermissions(viewModel.permissions)
        // The cast succeeds because the filter returns an ArrayList. The adapter holds that same
        // list instance.
        mAdapter.setNewInstance(validList as? MutableList<QueryPermissionEntity>)
        mViewBind.firstText.setDebouncedClickListener {
            // The result is not handled here; it comes back through joinResult, which initObserver
            // registered in onCreate.
            viewModel.joinIsland(mActivity)
        }
        mViewBind.secondText.setDebouncedClickListener {
            dismiss()
        }
    }

    fun initObserver() {
        viewModel.joinResult.observeState(this@AuthAgainSureDialog) {
            onSuccess {
                AppNavigator.getInstance()
                    .gotoRobotInviteSuccess(mActivity, viewModel.getUserInfo())
            }
            onFailed { code, message ->
                ToastUtils2.show(message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.DialogBottomInOut)
        setGravity(Gravity.BOTTOM)
        // Binding happens before initObserver so the observer watches a view model that is already
        // tied to the host activity.
        viewModel.bindViewModel(mActivity)

        initObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBind = TitledListBinding2.inflate(inflater, container, false)
        return mViewBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before convertView, because reading the lateinit mAdapter earlier
        // would throw.
        mAdapter = PermissionIconAdapter(arrayListOf<QueryPermissionEntity>())
        convertView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Posted before the base dismissal, whether the dialog closes through the second button or
        // any other way.
        LiveEventBus.get<Boolean>("event_permission_list_change").post(true)
        super.onDismiss(dialog)
    }
}
