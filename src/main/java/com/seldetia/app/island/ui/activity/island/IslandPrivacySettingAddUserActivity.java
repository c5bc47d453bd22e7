/*
 * Builds a plain list screen, wires the row tap, then asks the island logic for members once; the
 * callback filters them and fills the adapter. Data goes one way, from the request into the
 * adapter and from a tap back to the caller as the result.
 */
package com.seldetia.app.island.ui.activity.island;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import image.ThumbnailUrlLoader;
import toast.ToastUtils2;

/**
 * Picks one island member for a private island's member list. The picked uid goes back as "uId"
 * (IsIslandPermissionActivity, request code 2). The owner ("is_uid") and the members already on
 * the list (IslandCacheManager's follower ids for the island) are not offered.
 */
public class IslandPrivacySettingAddUserActivity extends IslandActivity {

    /**
     * Each row shows an 80-size avatar thumbnail and the nickname, with a null nickname shown as
     * empty text.
     */
    private final BaseQuickAdapter<IslandMemberEntity, BaseViewHolder> adapter =
            new BaseQuickAdapter<IslandMemberEntity, BaseViewHolder>(R.layout.is_item_island_member) {
                @Override
                protected void convert(BaseViewHolder helper, IslandMemberEntity item) {
                    ThumbnailUrlLoader.loadThumb80(item.getAvatarUrl(), helper.getView(R.id.memberIcon));
                    helper.setText(R.id.tvName, StringUtils.nullToEmpty(item.getNickName()));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView listView = new RecyclerView(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        setContentView(listView);
        setTitle(R.string.island_add_member);
        // No header views are added, so the tapped position is the data index passed to getItem.
        adapter.setOnItemClickListener((a, view, position) -> {
            setResult(RESULT_OK, new Intent().putExtra("uId", adapter.getItem(position).uid));
            finish();
        });
        // A missing is_uid extra gives 0, so the owner filter then only drops a member whose uid
        // is 0.
        long ownerUid = getIntent().getLongExtra("is_uid", 0L);
        Set<Long> added = IslandCacheManager.getInstance().getFollowerIds(islandId);
        // Only this single request is made, with no follow-up paging, so at most what it returns
        // can be offered.
        islandLogic.listIslandMembers(islandId, 100, null, new ResultCallback<CommonListResultEntity<IslandMemberEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandMemberEntity> result) {
                List<IslandMemberEntity> members = new ArrayList<>();
                // A null result or list leaves the screen empty. For example, members with uids 7,
                // 9 and 12, owner 7 and an added set of {9} leave only uid 12.
                if (result != null && result.list != null) {
                    for (IslandMemberEntity member : result.list) {
                        if (member.uid != ownerUid && !added.contains(member.uid)) members.add(member);
                    }
                }
                adapter.setList(members);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On failure only the message is shown; the list stays empty and the screen stays
                // open with no result set.
                ToastUtils2.show(errorMsg);
            }
        });
    }
}
