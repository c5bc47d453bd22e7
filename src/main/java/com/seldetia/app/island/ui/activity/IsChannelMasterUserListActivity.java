/*
 * Shows the users who hold the channel host role for one channel, passed in as the serialized
 * "is_channel" extra, and lets each one be removed. onCreate reads the channel, builds the list
 * and loads it through the presenter. Every successful load or removal posts the resulting row
 * count as a ChannelCountEvent. The toolbar action caches the current user ids under the channel
 * id before opening the add screen. A result with request code 2005 and a true "is_change" extra
 * reloads the list.
 */
package com.seldetia.app.island.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandIdentityUserEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.island.R;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.logic.ResultCallback;

import app.ui.binding.RecyclerRefreshTextBinding;

import event.ChannelCountEvent;

import image.ThumbnailUrlLoader;

import java.util.List;

import app.nav.AppNavigator;

import stream.ListStream;

import toast.ToastUtils2;

/**
 * 设置频道主界面
 */
@Deprecated
public class IsChannelMasterUserListActivity extends IsToolbarSwipeBackActivity {

    //region 成员

    private RecyclerRefreshTextBinding binding;
    /**
     * Holds the displayed rows. Its data is also the source for the posted row count and for the
     * uid list cached by the toolbar action.
     */
    private UserAdapter adapter;
    /**
     * Set in onCreate before any other use. Its id keys every presenter call and the cache entry.
     */
    private IslandChannelEntity channel;

    //endregion

    //region 私有方法

    private void removeUser(IslandIdentityUserEntity user, int position) {
        // On success the row is dropped from the adapter without reloading, and the remaining row
        // count is posted as ChannelCountEvent.
        long userId = user.uid;
        presenter.removeChannelMaster(channel.id, userId,
                new ResultCallback<EmptyDataEntity>() {
                    @Override
                    public void onFinish(EmptyDataEntity data) {
                        // The row is looked up by its user, as rows may have shifted since the tap.
                        adapter.remove(user);
                        // The count is read after the removal, so removing the last row posts 0.
                        int count = adapter.getData().size();
                        postEvent(new ChannelCountEvent(count));
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure the row stays in place and only the server message is shown.
                        ToastUtils2.show(message);
                    }
                });
    }

    /**
     * Must run after the binding is inflated, because it reads the recycler view from it. The
     * toolbar action is labelled with the add string.
     */
    private void initViews() {
        setTitle("设置频道主");
        showToolbarAction();
        setToolbarActionTextRes(R.string.add);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new UserAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Shown in place of the list when the adapter has no rows, for example after the last host
        // is removed.
        adapter.setEmptyView(R.layout.empty_default_view);
        // Only registered child ids reach the child click listener, so without this line taps on
        // more_icon would do nothing.
        adapter.addChildClickViewIds(R.id.more_icon);
        adapter.setOnItemChildClickListener((adapter, view, position) ->
                onItemChildClick(adapter, view, position)
        );
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // The row is read before the id check, so any registered child click resolves a user.
        IslandIdentityUserEntity user = this.adapter.getItem(position);
        // A tap on the more_icon, which convert labels "解除", removes the user at once, with no
        // confirmation step.
        if (viewId == R.id.more_icon) {
            removeUser(user, position);
        }
    }


    /**
     * Used as the mapping function that turns each row into its uid when building the cached id
     * list.
     */
    private static Long  extractUid(IslandIdentityUserEntity user){
        return user.uid;
    }
    /**
     * Replaces the whole list with the server's current hosts, so it serves both the first load
     * and later reloads.
     */
    private void loadUsers() {
        long channelId = channel.id;
        presenter.listChannelHosts(channelId,
                new ResultCallback<CommonListResultEntity<IslandIdentityUserEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IslandIdentityUserEntity> data) {
                        // A null response or a null list leaves the rows as they are and posts no
                        // count event.
                        if (data != null && data.list != null) {
                            adapter.setList(data.list);
                            int count = data.list.size();
                            postEvent(new ChannelCountEvent(count));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                    }

                });
    }

    //endregion


    //region 重写

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing "is_change" extra reads as false, so the list is reloaded only when it is
        // explicitly flagged as changed.
        if (resultCode == RESULT_OK && requestCode == 2005) {
            boolean changed = data.getBooleanExtra("is_change", false);
            if (changed) {
                loadUsers();
            }
        }
    }

    //endregion

    //region 事件监听

    @OnClick
    void onClickToolbarAction() {
        // Collects the uid of every displayed row, in display order.
        List<Long> uids = ListStream.of(adapter.getData())
                .map(IsChannelMasterUserListActivity::extractUid)
                .toList();
        // The ids are stored under channel.id before navigating, so they are already in place when
        // the add screen opens.
        IslandCacheManager.getInstance().setMutedUserIds(channel.id, uids);
        AppNavigator.getInstance().gotoIsChannelIdentityUserAdd(activity, 3, channel);
    }

    //endregion


    //region 生命周期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecyclerRefreshTextBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // Without this extra the screen cannot work; the early return below keeps initViews and
        // loadUsers from dereferencing a null channel.
        IslandChannelEntity channel = (IslandChannelEntity) getIntent().getSerializableExtra("is_channel");
        this.channel = channel;
        if (channel == null) {
            finish();
            return;
        }
        // Copies the channel's island id into the inherited islandId field.
        this.islandId = channel.islandId;
        initViews();
        loadUsers();
    }

    //endregion

    //region 当前Item

    class UserAdapter extends BaseQuickAdapter<IslandIdentityUserEntity, BaseViewHolder> {

        public UserAdapter() {
            super(R.layout.item_recycler_menu_user);
        }

        @Override
        protected void convert(BaseViewHolder holder, IslandIdentityUserEntity item) {
            // A null nickname is shown as empty text instead of passing null to the view.
            holder.setText(R.id.nickname_text, StringUtils.nullToEmpty(item.nickName));
            holder.setText(R.id.more_icon, "解除");
            // The user's color string is parsed, falling back to the text_primary color resource
            // when parsing fails.
            holder.setTextColor(R.id.nickname_text, ColorUtils.ColorHelper.parseColorOrRes(item.color, com.seldetia.app.data.R.color.text_primary));
            ImageView avatarView = holder.getView(R.id.avatar_image);
            ThumbnailUrlLoader.loadSafe(item.avatarUrl, avatarView);
        }
    }

    //endregion

}
