/*
 * Lets the viewer choose one notification option for their island membership from a fixed list and
 * saves the choice right away. onCreate requires a positive islandId and a serialized member
 * extra, and closes the page if either is missing. The member's current notifySetting becomes the
 * initial selection. Tapping a different option moves the checkmark, sends updateNotifySetting,
 * and on success posts an IslandMemberChangedEvent with the returned member. A separate click
 * target opens the channel notification manager.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import app.island.state.IslandMemberChangedEvent;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandMemberResultEntity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.nav.AppNavigator;
import app.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui.binding.MenuListBinding2;

import stream.ListStream;
import stream.StreamCollectors;

public class IsIslandMsgSettingActivity extends IslandActivity {

    private MenuListBinding2 binding;

    /**
     * The list is static, so it is built once per class load from IslandLinkHelper.notifyOptions
     * and shared by every instance; entries with negative keys are left out.
     */
    private static List<OptionItem> options = new ArrayList<>();
    static {
        options.addAll(ListStream.of(IslandLinkHelper.notifyOptions)
                .filter(entry -> entry.getKey() >= 0)
                .map(entry -> toOption(entry))
                .collect(StreamCollectors.toList()));
    }

    private static OptionItem toOption(Map.Entry<Integer, String> entry) {
        return new OptionItem(entry.getKey(), entry.getValue());
    }

    static class OptionItem {
        public int value;
        public String label;

        public OptionItem(int value, String label) {
            this.value = value;
            this.label = label;
        }
    }

    /**
     * Value of the checked option; -1 until onCreate copies member.notifySetting.
     */
    private int selectedSetting = -1;

    private IslandMemberEntity member;
    private OptionAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MenuListBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // A missing or non-positive island id closes the page before the member extra is read.
        if (islandId <= 0) {
            ToastUtils2.show(R.string.is_tips_island_not_exist);
            finish();
            return;
        }
        member = (IslandMemberEntity) getIntent().getSerializableExtra("is_member_info");
        if(member==null){
            finish();
            return;
        }

        selectedSetting = member.notifySetting;
        setupRecycler();
    }

    private void setupRecycler() {
        setTitle(R.string.is_title_msg_setting);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OptionAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(
                new LinearVerticalDecoration(AppUtils.dp2px(this, 1),
                        ContextCompat.getColor(this, com.seldetia.app.data.R.color.black_reverse_trans_five),
                        AppUtils.dp2px(this, 16), AppUtils.dp2px(this, 16), 0, 0)
        );
        // The rows are the shared static options; whichever row's value equals selectedSetting
        // shows the checked icon.
        adapter.addData(options);
        adapter.setOnItemClickListener(this::onOptionClick);
    }

    class OptionAdapter extends BaseQuickAdapter<OptionItem, BaseViewHolder> implements LoadMoreModule{
        public OptionAdapter() {
            super(R.layout.is_item_island_msg_setting);
        }

        @Override
        protected void convert(BaseViewHolder helper, OptionItem item) {
            // Works like a radio button: only the row whose value matches selectedSetting is
            // checked. For example, if selectedSetting is 2, only the option with value 2 shows
            // vector_icon_checked.
            helper.setText(R.id.tvName, item.label)
                    .setImageResource(R.id.checkIcon, item.value ==
                    selectedSetting ? R.drawable.vector_icon_checked
                            : com.seldetia.app.data.R.drawable.vector_icon_uncheck);
        }
    }

    private void onOptionClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        OptionItem item = adapter.getItem(i);
        // Tapping the option that is already selected does nothing: no request is sent and nothing
        // is redrawn.
        boolean changed = selectedSetting != item.value;
        selectedSetting = item.value;

        if(changed){
            saveNotifySetting();
            // The checkmark moves at once, before the server replies.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sends the current selectedSetting for this member and island. On success, other screens get
     * the updated member through the posted event.
     */
    private void saveNotifySetting(){
        showLoadingDialog();
        islandLogic.updateNotifySetting(islandId,
                member.uid, selectedSetting, new ResultCallback<IslandMemberResultEntity>() {
                    @Override
                    public void onFinish(IslandMemberResultEntity result) {
                        dismissLoadingDialog();

                        postEvent(new IslandMemberChangedEvent(islandId, result.member));
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        dismissLoadingDialog();
                        ToastUtils2.show(errorMessage);
                    }
                });
    }

    /**
     * Opens the channel notification manager for this island; the bound view is set up in the view
     * binding class.
     */
    @OnClick
    void onClickVgNotifySetting() {
        AppNavigator.getInstance().gotoIsChannelNotifySettingMgr(activity, islandId);
    }
}
