/*
 * Shows an island's statistics: a header grid of five counts, each with a percentage and an up or
 * down trend icon, above a list of channel rows grouped by channel type under title rows. onCreate
 * reads the island id, builds the adapter and header, then calls getIslandStat once. The result
 * first fills the channel groups and then binds the header. Channel rows and group title rows
 * share one multi-type adapter and are told apart by item type.
 */
package com.seldetia.app.island.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldetia.app.R;
import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IslandStatEntity;
import com.seldetia.app.data.entity.island.IslandStatResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelStatisticEntity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.IslandActivity;

import java.text.NumberFormat;
import java.util.List;

import app.ui.binding.GridItemBinding;
import app.ui.binding.RecyclerListBinding3;

import stream.ListStream;

public class IslandStatisticsActivity extends IslandActivity {
    ChannelStatAdapter channelAdapter;
    private RecyclerListBinding3 binding;
    /**
     * Shared by every channel row. With at least two fraction digits, 0.1234 formats as 12.34% in
     * an English locale.
     */
    private static NumberFormat percentFormat = NumberFormat.getPercentInstance();
    HeaderHolder headerHolder;

    static {
        percentFormat.setMinimumFractionDigits(2);
    }

    /**
     * Item type 0 binds a channel row and -1 binds a group title row. convert dispatches on the
     * entity's type, so a row of any other type is left unbound.
     */
    class ChannelStatAdapter extends BaseMultiItemQuickAdapter<IslandChannelStatisticEntity, BaseViewHolder> {
        public ChannelStatAdapter() {
            addItemType(0, R.layout.item_island_statistics);
            addItemType(-1, R.layout.item_island_statistics_group);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, IslandChannelStatisticEntity islandChannelStatisticEntity) {
            int itemType = islandChannelStatisticEntity.getItemType();
            if (itemType == -1) {
                convertGroup(baseViewHolder, islandChannelStatisticEntity);
            } else if (itemType == 0) {
                convertChannel(baseViewHolder, islandChannelStatisticEntity);
            }
        }

        protected void convertChannel(BaseViewHolder baseViewHolder, IslandChannelStatisticEntity islandChannelStatisticEntity) {
            baseViewHolder.setText(R.id.channelTitle, islandChannelStatisticEntity.channelTitle).setText(R.id.channelCount, islandChannelStatisticEntity.yesterdayVisited + "人").setText(R.id.channelPercent, IslandStatisticsActivity.percentFormat.format(islandChannelStatisticEntity.percentOfVisited));
            // A change of exactly zero shows the down icon, since only values above 0 count as up.
            baseViewHolder.setImageResource(R.id.channelIcon, IslandLinkHelper.getChannelIconRes(islandChannelStatisticEntity.channelType)).setImageResource(R.id.channelRateIcon, islandChannelStatisticEntity.percentOfVisited > 0.0 ? R.drawable.ic_stat_trend_up : R.drawable.ic_stat_trend_down);
        }

        protected void convertGroup(BaseViewHolder baseViewHolder, IslandChannelStatisticEntity islandChannelStatisticEntity) {
            baseViewHolder.setText(R.id.labelTitle, StringUtils.nullToEmpty(islandChannelStatisticEntity.channelTitle));
        }
    }

    /**
     * Holds the inflated grid used as the adapter's header. bindStatistics writes into it.
     */
    class HeaderHolder {
        GridItemBinding binding;

        public HeaderHolder() {
            this.binding = GridItemBinding.inflate(LayoutInflater.from(IslandStatisticsActivity.this.activity));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = RecyclerListBinding3.inflate(LayoutInflater.from(this.activity));
        setContentView(this.binding.getRoot());
        // The island id comes from the is_island_id extra and defaults to 0.
        this.islandId = getIntent().getLongExtra("is_island_id", 0L);
        // initViews must run first, because the load callback writes into channelAdapter and
        // headerHolder.
        initViews();
        loadStatistics();
    }

    private void loadStatistics() {
        showLoadingDialog();
        this.islandLogic.getIslandStat(this.islandId, new ResultCallback<IslandStatResultEntity>() {
            @Override
            public void onFinish(IslandStatResultEntity result) {
                // Each part is applied only when present, so a response missing one part still
                // fills the other. Both callbacks close the loading dialog.
                if (result.channelStatistic != null) {
                    IslandStatisticsActivity.this.addChannelGroups(result.channelStatistic);
                }
                if (result.islandStatistic != null) {
                    IslandStatisticsActivity.this.bindStatistics((result.channelStatistic != null) && result.channelStatistic.size() > 0, result.islandStatistic);
                }
                IslandStatisticsActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onError(int errorCode, String hint) {
                ToastUtils2.show(hint);
                IslandStatisticsActivity.this.dismissLoadingDialog();
            }
        });
    }


    /**
     * Fills the five header cells. Each gets a count with its unit suffix, a percentage formatted
     * to at least two decimals, and an up icon only when that percentage is above zero; otherwise
     * the down icon.
     */
    private void bindStatistics(boolean hasChannel, IslandStatEntity islandStat) {
        NumberFormat instance = NumberFormat.getPercentInstance();
        instance.setMinimumFractionDigits(2);
        this.headerHolder.binding.secondLabel.setText(islandStat.yesterdayNewMember + "人");
        this.headerHolder.binding.secondValue.setText(instance.format(islandStat.percentOfNewMember));
        this.headerHolder.binding.secondIcon.setImageResource(islandStat.percentOfNewMember > 0.0f ? R.drawable.ic_stat_trend_up : R.drawable.ic_stat_trend_down);
        this.headerHolder.binding.fifthLabel.setText(islandStat.yesterdayVisited + "人");
        this.headerHolder.binding.fifthValue.setText(instance.format(islandStat.percentOfVisited));
        this.headerHolder.binding.fifthIcon.setImageResource(islandStat.percentOfVisited > 0.0f ? R.drawable.ic_stat_trend_up : R.drawable.ic_stat_trend_down);
        this.headerHolder.binding.fourthLabel.setText(islandStat.yesterdayChatUidCount + "人");
        this.headerHolder.binding.fourthValue.setText(instance.format(islandStat.percentOfChatUidCount));
        this.headerHolder.binding.fourthIcon.setImageResource(islandStat.percentOfChatUidCount > 0.0f ? R.drawable.ic_stat_trend_up : R.drawable.ic_stat_trend_down);
        this.headerHolder.binding.thirdLabel.setText(islandStat.yesterdayChatCount + "条");
        this.headerHolder.binding.thirdValue.setText(instance.format(islandStat.percentOfChatCount));
        this.headerHolder.binding.thirdIcon.setImageResource(islandStat.percentOfChatCount > 0.0f ? R.drawable.ic_stat_trend_up : R.drawable.ic_stat_trend_down);
        this.headerHolder.binding.firstLabel.setText(islandStat.yesterdayVoiceUidCount + "人");
        this.headerHolder.binding.firstValue.setText(instance.format(islandStat.percentOfVoiceUidCount));
        this.headerHolder.binding.firstIcon.setImageResource(islandStat.percentOfVoiceUidCount > 0.0f ? R.drawable.ic_stat_trend_up : R.drawable.ic_stat_trend_down);
    }

    private void initViews() {
        setTitle("数据统计");
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.channelAdapter = new ChannelStatAdapter();
        this.binding.recyclerView.setAdapter(this.channelAdapter);
        this.headerHolder = new HeaderHolder();
        this.channelAdapter.setHeaderView(this.headerHolder.binding.getRoot());
    }

    /**
     * Filter test used by addGroup.
     */
    private static boolean isChannelType(int type, IslandChannelStatisticEntity entity) {
        return entity.channelType == type;
    }

    /**
     * Appends the type groups in a fixed order, type 1 then 4 then 2, and redraws once. Channels
     * of any other type are not listed, and an empty list leaves the adapter untouched.
     */
    private void addChannelGroups(List<IslandChannelStatisticEntity> channels) {
        if (channels.isEmpty()) {
            return;
        }
        addGroup(channels, 1, getString(R.string.is_stat_channel_type_text));
        addGroup(channels, 4, getString(R.string.is_stat_channel_type_post));
        addGroup(channels, 2, getString(R.string.is_stat_channel_type_voice));
        // A single notifyDataSetChanged after all groups are added avoids a redraw per group.
        this.channelAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a title row followed by every channel of the given type, keeping their order, and adds
     * nothing when none match. For example, channel types [2, 1, 2] yield, for type 2, a title row
     * then both type-2 channels, while the type-4 group is skipped entirely.
     */
    private void addGroup(List<IslandChannelStatisticEntity> allChannels, int type, String title) {
        List<IslandChannelStatisticEntity> list = ListStream.of(allChannels).filter(chs -> isChannelType(type, chs)).toList();
        if (!list.isEmpty()) {
            this.channelAdapter.getData().add(IslandChannelStatisticEntity.instOfGroup(title));
            this.channelAdapter.getData().addAll(list);
        }
    }
}
