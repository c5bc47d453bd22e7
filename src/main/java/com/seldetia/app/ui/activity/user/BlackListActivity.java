/*
 * Lists the users on the current account's blacklist and lets each one be blocked or unblocked in
 * place. onCreate inflates the binding, registers an AccountLogic and then loads the list;
 * loadData replaces the adapter contents with one UserSimpleInfoVO per returned user. A tap on a
 * row's action button sends a remove or a block request, depending on the row's status.
 * BlockCallback or UnblockCallback then updates that VO and ConversationManager and rebinds only
 * that row. Pull-to-refresh calls loadData again, and a scroll listener allows the pull gesture
 * only while the list is at its top.
 */
package com.seldetia.app.ui.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import toast.ToastUtils2;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.user.UserSimpleInfoListEntity;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.vo.UserSimpleInfoVO;

import app.nav.AppNavigator;
import app.ui.binding.RefreshListBinding4;

import image.ThumbnailUrlLoader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import annotation.BindingAnnotation;

@BindingAnnotation
public class BlackListActivity extends ToolbarActivity {

    /**
     * Package-private so that BlockCallback and UnblockCallback can reach it through
     * activity.adapter to rebind a single row.
     */
    BlackListAdapter adapter;
    private AccountLogic repository;
    // View Binding
    private RefreshListBinding4 binding;

    /**
     * Shows the loading dialog, then asks the logic layer for the blacklist. Both result paths
     * close the refresh header and dismiss the dialog before doing anything else, so neither one
     * is left showing.
     */
    private void loadData() {
        showLoadingDialog();
        repository.getUserBlackList(new ResultCallback<UserSimpleInfoListEntity>() {
            @Override
            public void onFinish(UserSimpleInfoListEntity entity) {
                binding.refreshLayout.finishRefresh();
                dismissLoadingDialog();
                // With a null entity or list, the rows already on screen are left as they were;
                // only the header and the dialog are closed.
                if (entity == null || entity.list == null) {
                    return;
                }

                // The whole list is replaced, so a refresh never duplicates rows. Each VO is new,
                // which means its status starts at the VO's default value.
                adapter.getData().clear();
                for (int i = 0; i < entity.list.size(); ++i) {
                    UserSimpleInfoVO vo = new UserSimpleInfoVO();
                    vo.userSimpleInfoEntity = entity.list.get(i);
                    adapter.getData().add(vo);
                }
                // The backing list was changed directly, so a full notify is needed to redraw it.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                binding.refreshLayout.finishRefresh();
                dismissLoadingDialog();
                // The server's message is shown as it is, and the current rows stay.
                ToastUtils2.show(message);
            }
        });
    }

    public class BlackListAdapter extends BaseQuickAdapter<UserSimpleInfoVO, BaseViewHolder> {
        public BlackListAdapter() {
            super(R.layout.item_black_list);
        }

        @Override
        protected void convert(BaseViewHolder holder, UserSimpleInfoVO vo) {
            // An empty nickname is shown as "森友".
            holder.setText(R.id.nick_name_text_view, StringUtils.defaultIfEmpty(vo.userSimpleInfoEntity.nickName, "森友"));
            TintTextView actionButton = holder.getView(R.id.more_button);
            // A true status means the user is currently blocked, so the button offers removal in
            // the outline style. Otherwise it offers blocking in the solid style with white text.
            if (vo.status) {
                // 已经拉黑了
                actionButton.setText("移除");
                actionButton.setTextColorById(com.seldetia.app.data.R.color.text_primary);
                actionButton.setBackgroundResource(R.drawable.bg_outline_button);
            } else {
                // 拉黑
                actionButton.setText("拉黑");
                actionButton.setTextColor(ContextCompat.getColor(activity, com.seldetia.app.data.R.color.white));
                actionButton.setBackgroundResource(R.drawable.bg_solid_button);
            }

            // Avatar
            ImageView avatarImageView = holder.getView(R.id.avatar_image_view);
            // An empty avatar URL falls back to the bundled default avatar instead of attempting a
            // load.
            if (StringUtils.isNotEmpty(vo.userSimpleInfoEntity.avatarUrl)) {
                ThumbnailUrlLoader.loadThumb300(vo.userSimpleInfoEntity.avatarUrl, avatarImageView);
            } else {
                avatarImageView.setImageResource(R.drawable.app_default_avatar);
            }
            // The listener is set again on every bind, so after a view holder is recycled it still
            // opens the profile of the row now shown.
            avatarImageView.setOnClickListener(v -> onAvatarClick(vo, v));
        }

        private void onAvatarClick(UserSimpleInfoVO vo, View v) {
            // Opens the profile of the row's uid.
            AppNavigator.getInstance().gotoIsUserProfile(activity, 0L, vo.userSimpleInfoEntity.uid);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RefreshListBinding4.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        
        // repository must be assigned before loadData runs, and also before any button tap,
        // because both use it.
        addLogic(repository = LogicFactory.createAccountLogic(activity));
        
        initViews();
        loadData();
    }

    private void initViews() {
        setTitle(R.string.dialog_title_blacklist);

        // A pull gesture just reloads the whole list through loadData.
        binding.refreshLayout.setOnRefreshListener(layout -> onRefreshRequested(layout));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BlackListAdapter();
        binding.recyclerView.setAdapter(adapter);

        StatusHintBuilder builder = new StatusHintBuilder(this).setTitleRes(R.string.hint_blacklist_empty_clickable)
                .setIconRes(R.drawable.app_empty_group);

        // The hint view appears when the adapter has no items, for example after a successful load
        // that returns zero users.
        adapter.setEmptyView(builder.getRootView());
        // BRVAH delivers child clicks only for ids registered here, so without this line the
        // action button would do nothing.
        adapter.addChildClickViewIds(R.id.more_button);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // canScrollVertically(-1) is true when the list is scrolled down from the top, so
                // pulling is switched off. At the top, pulling is switched back on only if the
                // list can still scroll down. A list too short to scroll either way keeps whatever
                // state it had before.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.refreshLayout.setEnableRefresh(false);
                } else if (recyclerView.canScrollVertically(1)) {
                    binding.refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    private void onRefreshRequested(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Picks the request from the row's current status. The callback receives the VO and the
     * clicked position, so it can update that one row when the reply arrives.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.more_button) {
            UserSimpleInfoVO vo = this.adapter.getItem(position);
            if (vo.status) {
                // 把对方从黑名单中移除
                repository.removeUserBlack(vo.userSimpleInfoEntity.uid, new UnblockCallback(this, vo, position));
            } else {
                // 拉黑对方
                repository.setUserBlack(vo.userSimpleInfoEntity.uid, new BlockCallback(this, vo, position));
            }
        }
    }
}
