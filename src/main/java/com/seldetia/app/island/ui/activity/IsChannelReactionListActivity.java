/*
 * Shows who reacted to a channel comment: a horizontal row of reaction tabs, each with its count,
 * above a paged list of the users who chose the selected tab's reaction. The tabs come from the
 * comment passed in the Intent; loadData fetches one page for selectedReaction starting at
 * pageContext, appends it to userList and writes the returned total into the selected tab.
 * Choosing a tab, pulling to refresh, or a removal that empties a tab clears userList and resets
 * pageContext to "" before reloading, while scrolling to the end fetches the next page.
 * selectedIndex, selectedReaction, userList and the paging fields are shared by both adapters and
 * the delete callback.
 */
package com.seldetia.app.island.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import toast.ToastUtils2;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.IsReactionListResultEntity;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import app.nav.AppNavigator;

import image.ThumbnailUrlLoader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import emoji.EmojiTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道评论反应列表
 */
public class IsChannelReactionListActivity extends BaseToolbarSwipeBackActivity{

    /**
     * Registered with addLogic in onCreate; serves both page loads and reaction removal.
     */
    ExpressionLogic islandLogic;
    @BindView(R.id.rvReactionList)
    RecyclerView rvReactionList;
    @BindView(R.id.rvReactionEmojiList)
    RecyclerView rvReactionEmojiList;
    @BindView(R.id.vgRefresh)
    MySmartRefreshLayout vgRefresh;
    IsChannelReactionListActivity.UserAdapter userAdapter;

    /**
     * Users of the selected reaction, appended page by page; the same list object is handed to
     * UserAdapter, so clearing or adding here changes what it shows.
     */
    List<IsSimpleUserInfoEntity> userList;
    /**
     * Copy of the comment's reaction list used as tabs; after initView and after each tab switch,
     * the entry at selectedIndex is the one marked hasClick.
     */
    ArrayList<IslandSimpleReactionEntity> reactionItems;
    IsChannelReactionListActivity.ReactionTabAdapter reactionAdapter;

    IslandCmtReactionEntity cmtReaction;

    long islandId;
    long cmtId;
    /**
     * Reaction key sent with each request; the tab click handler and the delete callback change it
     * together with selectedIndex.
     */
    String selectedReaction;
    int selectedIndex = 0;
    /**
     * Paging cursor returned by the server; "" asks for the first page.
     */
    String pageContext = "";
    int pageSize = 10;
    /**
     * Set from each page reply; the scroll listener asks for more only while it is true.
     */
    boolean hasMore;
    /**
     * True while a next-page request started by the scroll listener is still waiting for a reply.
     */
    boolean loadingMore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_reaction_list);
        ButterKnife.bind(this);
        // Created before initView because initView already calls loadData.
        islandLogic = new ExpressionLogic(activity);
        addLogic(islandLogic);
        initView();
    }

    /**
     * Pull-to-refresh handler: stops the refresh animation at once, then restarts paging for the
     * current tab from the first page. The layout argument is not used.
     */
    private void reloadFromStart(RefreshLayout layout) {
        vgRefresh.finishRefresh();
        userList.clear();
        pageContext = "";
        loadData();
    }

    private void initView() {
        setTitle("查看反应");

        // The serialized comment reaction entity is dereferenced right away, so the extra must be
        // present; the island id defaults to 0 and is used for profile navigation.
        cmtReaction = (IslandCmtReactionEntity) getIntent().getSerializableExtra("islandCmtReactionEntity");
        islandId = getIntent().getLongExtra("is_island_id", 0L);
        cmtId = cmtReaction.channelCmtId;

        reactionItems = new ArrayList<>();
        reactionItems.addAll(cmtReaction.reactionList);

        // With allowCreateReaction set, the last reaction entry is dropped, but only while another
        // remains. Example: three entries become two; a single entry stays.
        if(getIntent().getBooleanExtra("allowCreateReaction", false) && reactionItems.size() > 1){
            reactionItems.remove(reactionItems.size() - 1);
        }

        // Marks only the first tab as selected, matching selectedIndex's starting value of 0.
        for(int i = 0;i < reactionItems.size();i++){
            reactionItems.get(i).hasClick = i == 0;
        }

        this.reactionAdapter = new ReactionTabAdapter(this,reactionItems);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.rvReactionEmojiList.setLayoutManager(layoutManager);
        rvReactionEmojiList.setAdapter(this.reactionAdapter);

        // Needs at least one tab; an empty reaction list would make get(0) throw.
        selectedReaction = reactionItems.get(0).reaction;

        loadData();

        userList = new ArrayList<>();
        // The isCmtSender flag decides whether each row shows the remove badge.
        userAdapter = new UserAdapter(this, (ArrayList) userList, getIntent().getBooleanExtra("isCmtSender", false));

        rvReactionList.setLayoutManager(new LinearLayoutManager(this));
        rvReactionList.setAdapter(userAdapter);

        vgRefresh.setOnRefreshListener(layout -> IsChannelReactionListActivity.this.reloadFromStart(layout));

        rvReactionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Fires when the last item is fully visible; loadingMore blocks a second request
                // until the current one finishes or fails, and hasMore stops requests after the
                // last page.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    // 已经到底, 加载更多

                    if (hasMore && !loadingMore) {
                        loadingMore = true;
                        loadData();
                    }
                }
            }
        });
    }

    final void loadData(){
        // Captures the reaction this request is for, so the reply can be checked against the
        // reaction selected when it arrives.
        final String reaction = selectedReaction;
        islandLogic.loadReactionList(cmtId, selectedReaction, pageContext, pageSize, new ResultCallback<IsReactionListResultEntity>() {
            @Override
            public void onFinish(IsReactionListResultEntity result) {
                // A late page for a tab the user has already left is dropped.
                if (!TextUtils.equals(reaction, selectedReaction)) {
                    return;
                }
                // Stores the server cursor so the next call continues after this page.
                IsChannelReactionListActivity.this.pageContext = result.context;
                IsChannelReactionListActivity.this.userList.addAll(result.list);
                userAdapter.notifyDataSetChanged();

                if(reactionItems.size() > 0){
                    // Replaces the selected tab's shown count with the total returned by the
                    // server.
                    IsChannelReactionListActivity.this.reactionItems.get(selectedIndex).count = result.count;
                }
                reactionAdapter.notifyDataSetChanged();

                IsChannelReactionListActivity.this.hasMore = result.hasMore;
                // Cleared on both success and error so the scroll listener can request again.
                IsChannelReactionListActivity.this.loadingMore = false;
            }

            @Override
            public void onError(int code, String msg) {
                IsChannelReactionListActivity.this.loadingMore = false;
                ToastUtils2.show(msg);
            }
        });
    }

    // 用户列表适配器
    class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {

        /**
         * Same list object as the activity's userList.
         */
        List<IsSimpleUserInfoEntity> users;

        private Context context;
        /**
         * From the isCmtSender extra; when true every row shows the badge that removes that user's
         * reaction.
         */
        private boolean senderMode;

        public UserAdapter(Context context, List<IsSimpleUserInfoEntity> users, boolean senderMode) {
            this.users = users;
            this.context = context;
            this.senderMode = senderMode;
        }

        @Override
        public void onBindViewHolder(UserAdapter.UserViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ThumbnailUrlLoader.loadSafe(users.get(position).getAvatarUrl(), holder.avatar);

            if(senderMode){
                holder.badge.setVisibility(View.VISIBLE);
            }else {
                holder.badge.setVisibility(View.GONE);
            }

            holder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of the row's user in this island, using the island id read
                    // from the Intent.
                    AppNavigator.getInstance().gotoIsUserProfile(
                            activity, getActivity().islandId, users.get(position).uid);
                }
            });

            // The user's color value is parsed with "#333333" as the fallback.
            holder.nickname.setTextColor(ColorUtils.ColorHelper.parseColorOrString(users.get(position).color, "#333333"));
            holder.nickname.setText(users.get(position).getNickName(getUserUid()));
            // Each bind installs a new listener carrying this row's position, so removal targets
            // the user at that position.
            holder.badge.setOnClickListener(new DeleteReactionClickListener(this, position));
        }

        @Override
        public UserAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserAdapter.UserViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.user_reaction_list_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return users == null ? 0 : users.size();
        }

        class UserViewHolder extends RecyclerView.ViewHolder {
            RoundedImageView avatar;
            ImageView badge;
            TextView nickname;

            public UserViewHolder(View itemView) {
                super(itemView);

                avatar = (RoundedImageView) itemView.findViewById(R.id.riv_avatar);
                badge = itemView.findViewById(R.id.is_user_badge);
                nickname = itemView.findViewById(R.id.tv_nickname);
            }
        }

        /**
         * Gives the separate delete listener and callback access to the outer activity's fields.
         */
        final IsChannelReactionListActivity getActivity() {
            return IsChannelReactionListActivity.this;
        }
    }

    // 反应标签适配器
    class ReactionTabAdapter extends RecyclerView.Adapter<ReactionTabAdapter.ReactionViewHolder> {
        /**
         * The same list as the activity's reactionItems, so removals made elsewhere show after a
         * notify.
         */
        private ArrayList<IslandSimpleReactionEntity> reactions;
        private Context context;

        public ReactionTabAdapter(Context context, ArrayList<IslandSimpleReactionEntity> reactions) {
            this.reactions = reactions;
            this.context = context;
        }

        @Override
        public ReactionTabAdapter.ReactionViewHolder onCreateViewHolder(
                ViewGroup parent,
                int viewType) {
            return new ReactionViewHolder(
                    LayoutInflater.from(context)
                            .inflate(R.layout.reaction_hotflowlayout_tv , parent, false));
        }

        @Override
        public void onBindViewHolder(final ReactionTabAdapter.ReactionViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // 初始化样式
            if(reactions.get(position).hasClick){
                // The selected tab gets the highlighted background and text color, the others the
                // normal style; resources come through the outer activity's getDrawable and
                // getColor.
                holder.label.setBackground(getDrawable(R.drawable.bg_reaction_tab_selected));
                holder.label.setTextColor(getColor(R.color.game_duration_selected));
            }else {
                holder.label.setBackground(getDrawable(R.drawable.bg_post_followed));
                holder.label.setTextColor(getColor(R.color.reaction_tab_text_normal));
            }

            // The label is the display form of the reaction key, a space, and its count, such as a
            // reaction followed by " 4".
            holder.label.setText(EmojiTextUtils.toDisplayText(reactions.get(position).reaction) + " " + reactions.get(position).count);
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks on the already selected tab are ignored. Switching unmarks the old
                    // tab, marks the new one, redraws both, then resets userList and paging and
                    // loads the new reaction.
                    if(selectedIndex != position && reactions.size() > 0){
                        reactions.get(selectedIndex).hasClick = false;
                        reactions.get(position).hasClick = true;
                        notifyItemChanged(getActivity().selectedIndex);
                        notifyItemChanged(position);
                        getActivity().selectedReaction = reactions.get(position).reaction;
                        userList.clear();
                        pageContext = "";
                        loadData();
                        // The request above was made with selectedReaction, already updated;
                        // selectedIndex is read again when the reply writes the count.
                        selectedIndex = position;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return reactions == null ? 0 : reactions.size();
        }

        class ReactionViewHolder extends RecyclerView.ViewHolder {
            TextView label;

            public ReactionViewHolder(View itemView) {
                super(itemView);

                label = (TextView) itemView.findViewById(R.id.tv_label);
            }
        }

        final IsChannelReactionListActivity getActivity() {
            return IsChannelReactionListActivity.this;
        }
    }
}
