/*
 * Bottom-sheet dialog that lists island members in a paged RecyclerView, with a role list shown
 * above them in a header once a permission check passes. onViewCreated wires the views and click
 * listeners, then loads the first member page. Each member page is requested with params, whose
 * context is replaced by the one every response returns, and load-more pages append to the
 * adapter. After a refreshing load, checkPermission fetches channel permission bits for targetId.
 * When hasBit512 holds, loadRoles fetches the island's roles once into mAllRoleList, and
 * filterRoles copies the matching ones into the role adapter.
 */
package com.seldetia.app.island.ui.dialog

import com.chad.library.adapter.base.module.LoadMoreModule
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IslandMemberEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.req.IslandMemberListParams
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.vo.MentionUserVO
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.permission.PermissionManager
import image.ThumbnailUrlLoader
import app.ui.binding.ListPanelBinding3
import app.ui.binding.MaxHeightListBinding2
import stream.ListStream
import toast.ToastUtils2
import java.util.Locale

class IsChannelUserDialog : BaseBottomDialogFragment() {
    /**
     * Header binding that holds the role panel and its list; convertView adds its root as the
     * member adapter's header, so roles scroll above the members in one list.
     */
    private lateinit var headVb: ListPanelBinding3
    private lateinit var vb: MaxHeightListBinding2

    private var islandLogic: IslandLogic? = null

    private var islandId: Long = 0L
    private var targetId: Long = 0
    /**
     * Every role fetched for the island, with the group-all entry first; filterRoles copies from
     * it, and while it is empty loadRoles goes to the network.
     */
    private var mAllRoleList: MutableList<DoRoleEntity> = java.util.ArrayList()
    private var memberAdapter = MemberAdapter()
    private var roleAdapter = RoleAdapter()
    /**
     * Request parameters shared by every member page: context carries the value from the previous
     * response, and query also drives role filtering.
     */
    private val params: IslandMemberListParams = IslandMemberListParams()
    /**
     * Whether the last response reported more member pages; a load-more call while this is false
     * only ends the footer and sends no request.
     */
    private var hasMore: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.bottom_dialog_anim)
        setGravity(Gravity.BOTTOM)

        addLogic(IslandLogic(mActivity).also { islandLogic = it })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vb = MaxHeightListBinding2.inflate(inflater, container, false)
        return vb.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
        initListener()
        initData()
    }

    private fun convertView() {
        headVb = ListPanelBinding3.inflate(LayoutInflater.from(mContext))
        // ButterKnife binds against the header root, not the dialog's own view.
        ButterKnife.bind(this, headVb.getRoot())

        val roleList = headVb.list
        roleList.setLayoutManager(LinearLayoutManager(mActivity))
        roleList.setAdapter(roleAdapter)

        // Load-more fires when the list scrolls within five items of its end; the header is added
        // before the adapter is attached to the RecyclerView.
        memberAdapter.loadMoreModule.preLoadNumber = 5
        memberAdapter.addHeaderView(headVb.getRoot())
        memberAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMembers(false)
        }

        val recyclerView = vb.rcvContent
        recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        recyclerView.setAdapter(memberAdapter)
    }

    private fun initData() {
        loadMembers(true)
    }

    /**
     * With refresh true, the shown members and params.context are cleared before requesting; with
     * false, the next page is requested only while hasMore is true.
     */
    private fun loadMembers(refresh: Boolean) {
        showLoadingDialog()

        if (refresh) {
            hasMore = true
            params.context = ""
            memberAdapter.setNewData(java.util.ArrayList())
        } else if (!hasMore) {
            memberAdapter.loadMoreModule.loadMoreEnd(true)
            return
        }

        islandLogic?.searchMemberList(
            islandId,
            params,
            object : ResultCallback<CommonListResultEntity<IslandMemberEntity>?> {
                override fun onError(errCode: Int, reason: String) {
                    hideLoadingDialog()
                    memberAdapter.loadMoreModule.loadMoreFail()
                    ToastUtils2.show(reason)
                }

                override fun onFinish(result: CommonListResultEntity<IslandMemberEntity>?) {
                    hideLoadingDialog()
                    // A null result only hides the loading dialog; it skips loadMoreComplete and
                    // the permission check.
                    if (result == null) return

                    this@IsChannelUserDialog.hasMore = result.hasMore
                    this@IsChannelUserDialog.params.context = result.context
                    val list = result.list
                    // Pages are appended to the adapter's own data list and redrawn as a whole; an
                    // empty page appends nothing but still updates hasMore and context.
                    if (!list.isNullOrEmpty()) {
                        memberAdapter.data.addAll(result.list!!)
                    }

                    memberAdapter.notifyDataSetChanged()
                    memberAdapter.loadMoreModule.loadMoreComplete()
                    if (!hasMore) {
                        memberAdapter.loadMoreModule.loadMoreEnd(true)
                    }

                    // Only a refreshing load runs the permission check, so roles are looked up
                    // once per first page and not on every appended page.
                    if (refresh) {
                        checkPermission()
                    }
                }
            })
    }

    private fun initListener() {
        roleAdapter.setOnItemClickListener { _, _, position ->
            mentionRole(roleAdapter.getItem(position))
        }
        memberAdapter.setOnItemClickListener { _, _, position ->
            mentionMember(memberAdapter.getItem(position))
        }
    }

    private fun mentionRole(role: DoRoleEntity?) {
        // The tapped item is asserted non-null; setMentionResult puts the built value into a
        // Bundle under "is_mention_target" and attaches it to an Intent's extras.
        val vo = MentionUserVO.createBy(role!!)
        setMentionResult(vo)
    }

    private fun mentionMember(member: IslandMemberEntity?) {
        val vo = MentionUserVO.createBy(member!!)
        setMentionResult(vo)
    }

    private fun setMentionResult(vo: MentionUserVO?) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("is_mention_target", vo)
        intent.putExtras(bundle)
    }

    fun checkPermission() {
        // Errors are ignored here; roles load only when the returned bits pass hasBit512.
        PermissionManager.getInstance()
            .fetchChannelPermission(targetId, object : ResultCallback<Long> {
                override fun onError(errCode: Int, reason: String) {
                }

                override fun onFinish(result: Long) {
                    if (PermissionBits.fromBits(result).hasBit512()) {
                        loadRoles()
                    }
                }
            })
    }

    fun loadRoles() {
        // The panel becomes visible before any data arrives. The first call fetches island info
        // and, only if it holds an island, requests roles through RoleListCallback; later calls
        // reuse mAllRoleList and just refilter.
        headVb.panel?.setVisibility(View.VISIBLE)
        if (mAllRoleList.isEmpty()) {
            islandLogic?.getIslandInfo(islandId, object : ResultCallback<IslandResultEntity?> {
                override fun onError(errCode: Int, reason: String) {
                    ToastUtils2.show(reason)
                }

                override fun onFinish(result: IslandResultEntity?) {
                    if (result?.island == null) {
                        return
                    }

                    islandLogic?.listRoles(
                        islandId,
                        RoleListCallback(this@IsChannelUserDialog)
                    )
                }
            })
        } else {
            filterRoles(params.query)
        }
    }

    /**
     * Rebuilds the role adapter's data in place. An empty query keeps every role; otherwise a role
     * stays only if its title contains the query, ignoring case. For example, "Adm" keeps "Admins"
     * and drops "Guests". The method does nothing while no roles are cached.
     */
    @Synchronized
    fun filterRoles(query: String) {
        if (mAllRoleList.isEmpty()) {
            return
        }
        val list: MutableList<DoRoleEntity> = roleAdapter.data
        list.clear()
        if (StringUtils.isEmpty(query)) {
            list.addAll(mAllRoleList)
        } else {
            val kwLower = query.lowercase(Locale.getDefault())
            list.addAll(
                ListStream.of(mAllRoleList)
                    .filter { matchesQuery(kwLower, it) }
                    .toList()
            )
        }

        roleAdapter.notifyDataSetChanged()
    }

    class RoleAdapter : BaseQuickAdapter<DoRoleEntity, BaseViewHolder>(R.layout.item_list_role) {
        override fun convert(holder: BaseViewHolder, item: DoRoleEntity) {
            // A missing title shows as empty text; the text color is parsed from item.color, with
            // R.color.primary given as the fallback resource.
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.title))
            holder.setTextColor(
                R.id.tv_title,
                ColorUtils.HELPER.parseColorOrRes(item.color, R.color.primary)
            )
        }
    }

    /**
     * Implementing LoadMoreModule gives this adapter the loadMoreModule that the dialog uses for
     * paging.
     */
    class MemberAdapter : BaseQuickAdapter<IslandMemberEntity, BaseViewHolder>(R.layout.item_list_member),
        LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: IslandMemberEntity) {
            val avatarIv = helper.getView<ImageView>(R.id.iv_avatar)

            // Binds the avatar through loadSafe, and the nickname and its color the same way
            // RoleAdapter binds a title.
            ThumbnailUrlLoader.loadSafe(
                item.avatarUrl,
                avatarIv
            )

            helper.setText(R.id.tv_title, StringUtils.nullToEmpty(item.nickName))
            helper.setTextColor(
                R.id.tv_title,
                ColorUtils.HELPER.parseColorOrRes(item.color, R.color.primary)
            )
        }
    }

    /**
     * Holds the dialog directly and writes into its private role cache and filter.
     */
    private class RoleListCallback(private val dialog: IsChannelUserDialog) :
        ResultCallback<CommonListResultEntity<DoRoleEntity>?> {

        override fun onError(errCode: Int, reason: String) {
            ToastUtils2.show(reason)
        }

        override fun onFinish(result: CommonListResultEntity<DoRoleEntity>?) {
            // Each response rebuilds the cache from scratch. The island's group-all entry always
            // comes first, followed by the fetched roles; a null result leaves only that entry.
            // The cache is then filtered with the current params.query.
            dialog.mAllRoleList.clear()
            dialog.mAllRoleList.add(DoRoleEntity.instOfGroupAll(dialog.islandId))

            if (result != null) {
                dialog.mAllRoleList.addAll((result.list as List<DoRoleEntity>?).orEmpty())
            }
            dialog.filterRoles(dialog.params.query)
        }
    }

    companion object {
        /**
         * Roles without a title never match. The caller passes the query already lowercased, and
         * the title is lowercased with the same default locale, so matching ignores case.
         */
        private fun matchesQuery(kwLower: String, role: DoRoleEntity): Boolean {
            if (StringUtils.isEmpty(role.title)) return false

            val title = role.title.lowercase(Locale.getDefault())

            return title.contains(kwLower)
        }
    }
}
