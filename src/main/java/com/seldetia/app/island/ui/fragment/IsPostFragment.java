/*
 * Shows a scrolling list of island posts with pull-to-refresh and load-more. Each post is bound to
 * one of several row layouts, chosen by its item type, and taps on a row lead to navigation,
 * likes, a post menu or sharing on the hosting IsPostActivity. initViews captures the host
 * activity, wires the refresh, load-more and scroll listeners, and creates the PostAdapter and
 * IsPostLogic. initData acts only once initViews has created the adapter: it clears the list and
 * posts a reload through the handler. The activity field is read by nearly every method, and
 * loadingMore and needReload decide whether a load-more request goes ahead. Likes change on screen
 * first and are rolled back by a LikeCallback subclass if the request fails.
 */
package com.seldetia.app.island.ui.fragment;

import app.annotation.TrackClick;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.post.PostLinkEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.activity.post.IsPostActivity;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.IsPostVO;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.view.custom.FoldTextView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.pager.BaseFragment;
import app.ui.binding.PlainLinearBinding;
import app.helper.AppUtils;
import app.helper.HttpUtils;
import image.ThumbnailUrlLoader;
import handler.IslandShareHelper;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.nav.AppNavigator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.ui2.ResourceAdapter;
import util.DelayUtils;
import toast.ToastUtils2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

@Deprecated
public class IsPostFragment
        extends BaseFragment {
    @BindView(R.id.dynamicAtReferenceList)
    public ImageView ivSkeleton;
    @BindView(R.id.refreshLayout3)
    public MySmartRefreshLayout vgRefresh;
    @BindView(R.id.recyclerView7)
    public RecyclerView rvItemList;
    /**
     * Created in initViews; bindClickListeners, handleItemLike, loadData and the click handlers
     * all dereference it, so they depend on initViews having reached that point.
     */
    public IsPostFragment.PostAdapter adapter;

    /**
     * Set to true right after onLoadMore or the scroll listener starts a non-reload load, and
     * checked by both before they start another.
     */
    private boolean loadingMore;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the cover view last tapped in a link-video row, set by previewLink just before the
     * preview request.
     */
    ImageView linkImageView;
    /**
     * Host activity, assigned in initViews when the context is an IsPostActivity, or later by
     * ensureActivity while it is still null.
     */
    private IsPostActivity activity;
    /**
     * Recomputed on every child click, before dispatch, so showPostMenu reads the ownership of the
     * post whose menu button was just tapped.
     */
    private boolean isOwnPost = false;
    /**
     * Taken from the "extra_essence" argument, or 0 when the fragment has no arguments.
     */
    private int essenceFilter = 0;
    /**
     * Starts true and is set to true again by each reload; while it is false, a load-more call
     * ends the footer with no more data instead of loading.
     */
    private boolean needReload = true;
    /**
     * Created on the first menu request and reused; its items and listener are replaced each time
     * showPostMenu runs.
     */
    private BottomMenuDialog menuDialog;
    /**
     * Recreated by every fetchLinkPreview call; receives what 0 for a failed or empty preview and
     * what 1, with the parsed entity, when a video URL is present.
     */
    IslandShareHelper linkHandler;
    private IsPostLogic postLogic;
    /**
     * Created in initViews on the thread that runs it; initData posts reloadData through it, so
     * the reload runs after the current message finishes.
     */
    private Handler handler;

    public IsPostFragment() {
        new ArrayList<>();
        new DiffUtil.ItemCallback<IsPostVO>() {
            @Override
            public boolean areContentsTheSame(@NonNull IsPostVO oldItem, @NonNull IsPostVO newItem) {
                IsPostListEntity oldEntity = oldItem.isPostListEntity;
                IsPostListEntity newEntity = newItem.isPostListEntity;
                return oldEntity.topped.equals(newEntity.topped)
                        && oldEntity.liked.equals(newEntity.liked)
                        && oldEntity.type.equals(newEntity.type)
                        && oldEntity.avatarUrl.equals(newEntity.avatarUrl)
                        && oldEntity.channelTitle.equals(newEntity.channelTitle)
                        && oldEntity.color.equals(newEntity.color)
                        && oldEntity.content.equals(newEntity.content)
                        && oldEntity.countComment.equals(newEntity.countComment)
                        && oldEntity.countLike.equals(newEntity.countLike)
                        && oldEntity.createTime.equals(newEntity.createTime)
                        && oldEntity.imageListJson.equals(newEntity.imageListJson)
                        && oldEntity.lastUpdateTime.equals(newEntity.lastUpdateTime)
                        && oldEntity.linkOgJson.equals(newEntity.linkOgJson)
                        && oldEntity.linkUrl.equals(newEntity.linkUrl)
                        && oldEntity.nickName.equals(newEntity.nickName)
                        && oldEntity.channelId == newEntity.channelId
                        && oldEntity.uid == newEntity.uid
                        && oldEntity.countShare == newEntity.countShare
                        && oldEntity.articleTitle.equals(newEntity.articleTitle)
                        && oldEntity.followed == newEntity.followed
                        && oldEntity.essence == newEntity.essence
                        && oldEntity.level == newEntity.level;
            }

            @Override
            public boolean areItemsTheSame(@NonNull IsPostVO oldItem, @NonNull IsPostVO newItem) {
                return oldItem.isPostListEntity.getId() == newItem.isPostListEntity.getId();
            }
        };
    }

    class ViewInflater {
        public ViewInflater() {
            PlainLinearBinding.inflate(LayoutInflater.from(activity));
        }
    }

    /**
     * Item types map to layouts: 0 is a loading placeholder, 1 and 2 share the news layout with an
     * image gallery, 3 is a link card, 4 is a link with a video cover, and -1 or any unregistered
     * type falls to the compact header-only binding in convert.
     */
    class PostAdapter
            extends BaseMultiItemQuickAdapter<IsPostVO, BaseViewHolder> implements LoadMoreModule {
        /**
         * Replaced on every gallery bind, so it refers only to the gallery of the row bound most
         * recently.
         */
        ResourceAdapter galleryAdapter;
        /**
         * Supplies the generic List<IsResourceInfoEntity> type to the fastjson parse of
         * imageListJson, which a plain class literal cannot carry.
         */
        private TypeToken<List<IsResourceInfoEntity>> resourceListType =
                new TypeToken<List<IsResourceInfoEntity>>() {
                };

        public PostAdapter() {
            addItemType(0, R.layout.item_island_post_loading);
            addItemType(1, R.layout.item_island_post_news);
            addItemType(2, R.layout.item_island_post_news);
            addItemType(3, R.layout.item_island_post_link);
            addItemType(4, R.layout.item_island_post_link_text);
            addItemType(-1, R.layout.item_island_post_a1);
        }

        /**
         * Resources with an empty URL are skipped, so positions in the preview list can differ
         * from positions in resourceList; startIndex translates the tapped position. Example:
         * resources [a, "", c] with position 2 give the list [a, c] and startIndex 1, while c
         * keeps setIndex(2).
         */
        private void previewImages(List<IsResourceInfoEntity> resourceList, int position) {
            List<ImageInfo> imageInfoList = new ArrayList<>();
            int startIndex = 0;
            for (int i = 0; i < resourceList.size(); i++) {
                IsResourceInfoEntity resourceInfoEntity = resourceList.get(i);
                String imageUrl = resourceInfoEntity.getResourceUrl();
                if (StringUtils.isEmpty(imageUrl)) {
                    continue;
                }
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setOriginUrl(imageUrl);
                // Original photos get a resized JPEG thumbnail by appending an image-processing
                // query to the URL; GIF URLs are left as they are, so the animation is not
                // converted to a still image.
                if (resourceInfoEntity.isOriginalPhoto == 1) {
                    if (imageUrl.toLowerCase().contains(".gif")) {
                        imageInfo.setThumbnailUrl(imageUrl);
                    } else {
                        imageInfo.setThumbnailUrl(imageUrl + "?x-oss-process=image/resize,l_500,m_mfit/format,jpg");
                    }
                } else {
                    imageInfo.setThumbnailUrl(imageUrl);
                }
                imageInfo.setSize(resourceInfoEntity.size);
                imageInfo.setIndex(i);
                // Reads the list size before the add, which is the index the tapped image is about
                // to take in the filtered list.
                if (i == position) startIndex = imageInfoList.size();
                imageInfoList.add(imageInfo);
            }
            ImagePreview.getInstance()
                    .setContext(activity)
                    .setIndex(startIndex)
                    .setImageInfoList(imageInfoList)
                    .setShowDownButton(false)
                    .setShowIndicator(true)
                    .setFolderName("BigImageViewDownload")
                    .setZoomTransitionDuration(500)
                    .start();
        }

        /**
         * The result depends only on createTime; updateTime is accepted but not read.
         */
        private String formatTime(Long createTime, Long updateTime) {
            return "" + IslandLinkHelper.formatDateTime(createTime);
        }

        /**
         * Opens the link detail page with the stored linkUrl exactly as it is, then reports the
         * post through checkPostReport.
         */
        private void openLinkPost(IsPostVO vo, View event) {
            AppNavigator.getInstance()
                    .gotoIsPostDetailLink(activity, vo.isPostListEntity.getId(), vo.isPostListEntity.linkUrl, false);
            activity.checkPostReport(vo.isPostListEntity.getId());
        }

        /**
         * Keeps the tapped view so the preview response has a target, then starts the request for
         * the same URL.
         */
        private void previewLink(IsPostVO vo, View event) {
            linkImageView = (ImageView) event;
            fetchLinkPreview(vo.isPostListEntity.linkUrl);
            activity.checkPostReport(vo.isPostListEntity.getId());
        }

        private void openLinkUrl(IsPostVO vo, View event) {
            AppNavigator.getInstance()
                    .gotoIsPostDetailLink(activity, vo.isPostListEntity.getId(),
                            vo.isPostListEntity.linkUrl.substring(Math.max(0, vo.isPostListEntity.linkUrl.indexOf("http")))
                                    .split(" ")[0], false);
            activity.checkPostReport(vo.isPostListEntity.getId());
        }

        private void openPostDetail(IsPostListEntity item) {
            AppNavigator.getInstance().gotoIsPostDetail(activity, item.getId(), false, false, false);
        }

        /**
         * Navigates exactly like openPostDetail; the view argument is not used.
         */
        private void openPostDetailFromView(IsPostListEntity item, View view) {
            AppNavigator.getInstance().gotoIsPostDetail(activity, item.getId(), false, false, false);
        }

        /**
         * Shared by item types 1 to 4. A count of zero shows a label instead of a number; for
         * example, countLike 0 shows "点赞" and countLike 12 shows "12".
         */
        private void bindPostHeader(BaseViewHolder holder, final IsPostListEntity item) {
            holder.setVisible(R.id.tv_essence, item.isEssence());
            holder.setText(R.id.tv_nickname, item.nickName)
                    .setText(R.id.tv_date, formatTime(item.createTime, item.lastUpdateTime))
                    .setText(R.id.tv_like, item.countLike == 0 ? "点赞" : String.valueOf(item.countLike))
                    .setText(R.id.tv_comment, item.countComment == 0 ? "评论" : String.valueOf(item.countComment))
                    .setText(R.id.tv_share, item.countShare == 0 ? "分享" : String.valueOf(item.countShare));
            ThumbnailUrlLoader.loadThumb80(item.avatarUrl, ((ImageView) holder.getView(R.id.image_avatar)));
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so any
            // non-empty color must be a valid color string such as "#RRGGBB".
            if (StringUtils.isNotEmpty(item.color)) {
                holder.setTextColor(R.id.tv_nickname, Color.parseColor(item.color));
            } else {
                holder.setTextColor(R.id.tv_nickname, ContextCompat.getColor(activity, R.color.color_D99253));
            }
            // The title and content are only set when non-empty, but the setGone calls further
            // down hide those views when empty, so text left on a recycled holder stays hidden.
            if (StringUtils.isNotEmpty(item.articleTitle)) {
                holder.setText(R.id.tv_title, item.articleTitle);
            }
            if (StringUtils.isNotEmpty(item.content)) {
                // Newlines become spaces so the folded preview shows running text; whether the
                // view is hidden is decided again from the raw content two steps later.
                String content = item.content.replaceAll("\n", " ");
                holder.setText(R.id.tv_content, content);
                holder.setGone(R.id.tv_content, StringUtils.isEmpty(content.trim()));
            }
            holder.setImageResource(R.id.ib_like,
                    item.liked ? R.drawable.ic_island_like_check : R.drawable.ic_island_like_uncheck);
            holder.setTextColor(R.id.tv_like,
                    item.liked ? ContextCompat.getColor(getContext(), R.color.color_FF5157) : ContextCompat
                            .getColor(getContext(), R.color.color_DDDDDD));
            holder.setGone(R.id.tv_title, StringUtils.isEmpty(item.articleTitle));
            holder.setGone(R.id.tv_content, StringUtils.isEmpty(item.content) || StringUtils.isEmpty(item.content.trim()));
            // Type 1 posts fold after 2 lines and all other types after 4.
            if (item.type == 1) {
                ((FoldTextView) holder.getView(R.id.tv_content)).setFoldLine(2);
            } else {
                ((FoldTextView) holder.getView(R.id.tv_content)).setFoldLine(4);
            }
            ((FoldTextView) holder.getView(R.id.tv_content)).setClick(new FoldTextView.FoldClickListener() {
                @Override
                public void onFoldClick() {
                    openPostDetail(item);
                }
            });
            // The level badge shows only for a positive level, and bindLevel is skipped otherwise.
            holder.setGone(R.id.cv_level, item.level > 0 ? false : true);
            if (item.level > 0) {
                ((IslandLevelView) holder.getView(R.id.cv_level))
                        .bindLevel(item.islandId, item.level, item.uid);
            }
        }

        /**
         * The gallery is hidden and binding stops when imageListJson is empty. Type 2 shows every
         * image; other types show at most the first three. A single image uses a vertical linear
         * list; otherwise a 3-column grid is used, and non-type-2 grids also pass the full
         * resource count to ResourceAdapter, where type 2 passes 0.
         */
        private void bindImageGallery(BaseViewHolder holder, final IsPostListEntity item) {
            holder.setGone(R.id.rv_gallery, StringUtils.isEmpty(item.imageListJson));
            if (StringUtils.isEmpty(item.imageListJson)) {
                return;
            }
            String resourceListJson = item.imageListJson;
            final List<IsResourceInfoEntity> resourceList =
                    JSON.parseObject(resourceListJson, resourceListType.getType());
            List<IsResourceInfoEntity> displayResourceList = new ArrayList<>();
            if (item.type == 2) {
                displayResourceList.addAll(resourceList);
            } else if (resourceList.size() > 3) {
                // 多余3张的情况展示前3张
                for (int i = 0; i < 3; i++) {
                    displayResourceList.add(resourceList.get(i));
                }
            } else {
                displayResourceList.addAll(resourceList);
            }
            // Example: a type 1 post with 5 images displays 3 in the grid and passes 5 as the
            // count; a type 1 post with 1 image takes the linear branch.
            if (displayResourceList.size() == 1) {
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);
                final RecyclerView galleryContainer = (RecyclerView) holder.getView(R.id.rv_gallery);
                galleryContainer.setLayoutManager(layoutManager1);
                galleryAdapter = new ResourceAdapter(activity, displayResourceList, false,
                        true, 0);
                galleryContainer.setAdapter(galleryAdapter);
                galleryAdapter.setListener(new ResourceAdapter.ActionListener() {
                    @Override
                    public void onItemClick(int index) {
                        // The full resourceList is previewed because the displayed images are
                        // always a prefix of it, so a tapped index points to the same image in
                        // both lists.
                        previewImages(resourceList, index);
                        activity.checkPostReport(item.getId());
                    }

                    @Override
                    public void onDeleteClick(int index) {

                    }
                });
            } else {
                GridLayoutManager layoutManager1 = new GridLayoutManager(activity, 3);
                final RecyclerView galleryContainer = (RecyclerView) holder.getView(R.id.rv_gallery);
                galleryContainer.setLayoutManager(layoutManager1);
                if (item.type == 2) {
                    galleryAdapter = new ResourceAdapter(activity, displayResourceList, false,
                            false, 0);
                } else {
                    galleryAdapter = new ResourceAdapter(activity, displayResourceList, false,
                            false, resourceList.size());
                }
                galleryContainer.setAdapter(galleryAdapter);
                galleryAdapter.setListener(new ResourceAdapter.ActionListener() {
                    @Override
                    public void onItemClick(int index) {
                        previewImages(resourceList, index);
                        activity.checkPostReport(item.getId());
                    }

                    @Override
                    public void onDeleteClick(int index) {

                    }
                });
                // Only the multi-image grid gets a single-tap handler that opens the post detail.
                activity.setOnSingleTapListener(galleryContainer, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPostDetailFromView(item, view);
                    }
                });
            }
        }

        @Override
        protected void convert(BaseViewHolder holder, final IsPostVO item) {
            switch (item.getItemType()) {
                case 0:
                    // The placeholder gets an 8dp top margin only when it is the first row; the
                    // margin is reset to 0 elsewhere because holders are reused between positions.
                    if (getItemPosition(item) == 0) {
                        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.getView(R.id.pb_loading).getLayoutParams();
                        imageParams.topMargin = AppUtils.dp2px(activity, 8.0F);
                        holder.getView(R.id.pb_loading).setLayoutParams(imageParams);
                    } else {
                        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) holder.getView(R.id.pb_loading).getLayoutParams();
                        imageParams.topMargin = 0;
                        holder.getView(R.id.pb_loading).setLayoutParams(imageParams);
                    }
                    // Placeholder title fallback: article title, then content, then "[链接]" if
                    // there is a link, otherwise "[图片]".
                    if (StringUtils.isNotEmpty(item.isPostListEntity.articleTitle)) {
                        holder.setText(R.id.tv_title, item.isPostListEntity.articleTitle);
                    } else if (StringUtils.isNotEmpty(item.isPostListEntity.content)) {
                        holder.setText(R.id.tv_title, item.isPostListEntity.content);
                    } else if (StringUtils.isNotEmpty(item.isPostListEntity.linkUrl)) {
                        holder.setText(R.id.tv_title, "[链接]");
                    } else {
                        holder.setText(R.id.tv_title, "[图片]");
                    }
                    break;
                case 1:
                case 2:
                    bindPostHeader(holder, item.isPostListEntity);
                    bindImageGallery(holder, item.isPostListEntity);
                    break;
                case 3:
                    bindPostHeader(holder, item.isPostListEntity);
                    // linkOgJson is parsed again on every bind of the row.
                    PostLinkJsonEntity entity =
                            JSON.parseObject(item.isPostListEntity.linkOgJson, PostLinkJsonEntity.class);
                    holder.setText(R.id.tv_link_title, entity.title);
                    if (StringUtils.isNotEmpty(entity.image)) {
                        ThumbnailUrlLoader.loadSafe(entity.image, ((ImageView) holder.getView(R.id.iv_link)));
                    } else {
                        holder.setImageResource(R.id.iv_link, R.drawable.ic_island_chat_message_default_image);
                    }
                    // In the link card only the title opens the link page.
                    holder.getView(R.id.tv_link_title).setOnClickListener(view -> openLinkPost(item, view));
                    break;
                case 4:
                    bindPostHeader(holder, item.isPostListEntity);
                    PostLinkJsonEntity entity1 =
                            JSON.parseObject(item.isPostListEntity.linkOgJson, PostLinkJsonEntity.class);
                    holder.setText(R.id.tv_link_video_title, entity1.title);
                    if (StringUtils.isNotEmpty(entity1.videoCoverUrl)) {
                        ThumbnailUrlLoader
                                .loadSafe(entity1.videoCoverUrl, ((ImageView) holder.getView(R.id.iv_cover)));
                    } else {
                        holder.setImageResource(R.id.iv_cover, R.drawable.ic_island_chat_message_default_image);
                    }
                    // Tapping the cover requests a link preview; tapping the title opens the
                    // trimmed URL.
                    holder.getView(R.id.iv_cover).setOnClickListener(view -> previewLink(item, view));
                    holder.getView(R.id.tv_link_video_title).setOnClickListener(view -> openLinkUrl(item, view));
                    break;
                case -1:
                default:
                    // The compact layout always hides the level badge and sets only the name,
                    // date, avatar and essence mark.
                    holder.setText(R.id.tv_nickname, item.isPostListEntity.nickName).setGone(R.id.cv_level, true)
                            .setText(R.id.tv_date, IslandLinkHelper.formatDateTime(item.isPostListEntity.createTime));
                    ThumbnailUrlLoader
                            .loadThumb80(item.isPostListEntity.avatarUrl,
                                    ((ImageView) holder.getView(R.id.image_avatar)));
                    holder.setVisible(R.id.tv_essence, item.isPostListEntity.isEssence());
                    break;
            }
        }
    }

    /**
     * Only these view ids are routed to onItemChildClick; a tap anywhere else in the row goes to
     * onItemClick.
     */
    private void bindClickListeners() {
        adapter.addChildClickViewIds(R.id.image_avatar, R.id.tv_nickname, R.id.ib_dots_v,
                R.id.ib_like, R.id.tv_like,
                R.id.ib_comment, R.id.tv_comment,
                R.id.ib_share, R.id.tv_content,
                R.id.tv_share);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * The like state and count change on screen before the request is sent. A failed request
     * restores them and shows the error message. Example: unliking a post at 1 like sets countLike
     * to 0 and the label to "点赞". Users who are not logged in are redirected before anything
     * changes.
     */
    @TrackClick
    public void handleItemLike(IsPostVO vo, int position) {
        // Returns before any state changes, so a redirected user never sees an optimistic like.
        if (activity.redirectIfNotLogin()) {
            return;
        }
        activity.checkPostReport(vo.isPostListEntity.getId());
        vo.isPostListEntity.liked = !vo.isPostListEntity.liked;
        if (vo.isPostListEntity.liked) {
            vo.isPostListEntity.countLike += 1;
            // The animation looks the row up by the position captured now, after 100 ms; when
            // liking, the icon changes only inside playLikeAnimation.
            DelayUtils.delay(100L, TimeUnit.MILLISECONDS, l -> {
                playLikeAnimation(position, l);
            });
            AppUtils.vibrate(activity);
        } else {
            // Unliking switches the icon back at once without an animation.
            vo.isPostListEntity.countLike -= 1;
            ((ImageView) adapter.getViewByPosition(position, R.id.ib_like)).setImageResource(R.drawable.ic_island_like_uncheck);
        }
        ((TextView) adapter.getViewByPosition(position, R.id.tv_like))
                .setText(vo.isPostListEntity.countLike == 0 ? "点赞" : String.valueOf(vo.isPostListEntity.countLike));
        ((TextView) adapter.getViewByPosition(position, R.id.tv_like))
                .setTextColor(vo.isPostListEntity.liked ? ContextCompat.getColor(getContext(), R.color.color_FF5157) :
                        ContextCompat.getColor(getContext(), R.color.color_DDDDDD));
        // Only onError is overridden. It inverts liked again and moves the count back to match,
        // then rebinds the row; super shows the message as a toast. Example: liking turns false/4
        // into true/5, and an error turns it back into false/4.
        postLogic.likePost(vo.isPostListEntity.getId(), 1, new LikeCallback() {
            @Override
            public void onError(int code, String message) {
                vo.isPostListEntity.liked = !vo.isPostListEntity.liked;
                vo.isPostListEntity.countLike += vo.isPostListEntity.liked ? 1 : -1;
                adapter.notifyItemChanged(position);
                super.onError(code, message);
            }
        });
    }

    /**
     * The anim_island_like drawable must be an AnimationDrawable or the cast throws;
     * setOneShot(true) plays it once and stops on the last frame.
     */
    private void playLikeAnimation(int position, Long l) throws Throwable {
        ((ImageView) adapter.getViewByPosition(position, R.id.ib_like)).setImageResource(R.drawable.anim_island_like);
        AnimationDrawable like =
                (AnimationDrawable) ((ImageView) adapter.getViewByPosition(position, R.id.ib_like)).getDrawable();
        like.setOneShot(true);
        like.start();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        IsPostVO vo = this.adapter.getItem(position);
        // The post is counted as the user's own only when the entity exists and its uid equals the
        // signed-in uid.
        isOwnPost = vo.isPostListEntity != null && vo.isPostListEntity.uid == activity.getUserUid();
        if (viewId == R.id.image_avatar || viewId == R.id.tv_nickname) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, activity.islandId, vo.isPostListEntity.uid);
        } else if (viewId == R.id.ib_dots_v) {
            showPostMenu(vo, position);
        } else if (viewId == R.id.ib_like || viewId == R.id.tv_like) {
            handleItemLike(vo, position);
        } else if (viewId == R.id.ib_comment || viewId == R.id.tv_comment) {
            AppNavigator.getInstance().gotoIsPostDetail(activity, vo.isPostListEntity.getId(), false, true, false);
        } else if (viewId == R.id.ib_share || viewId == R.id.tv_share) {
            activity.showSharePostDialog(vo.isPostListEntity);
        } else if (viewId == R.id.tv_content) {
            AppNavigator.getInstance().gotoIsPostDetail(activity, vo.isPostListEntity.getId(), false, false, false);
        }
    }

    /**
     * A tap on the row outside the registered child views opens the post detail without focusing
     * comments.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IsPostVO vo = this.adapter.getItem(position);
        AppNavigator.getInstance().gotoIsPostDetail(activity, vo.isPostListEntity.getId(), false, false, false);
    }

    /**
     * Pull-to-refresh always requests a full reload.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
        Logger.debug("clickSort  55");
    }

    /**
     * The load-more footer is finished straight away; the load starts only when none is already
     * marked as in progress.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        Logger.debug("clickSort  setOnLoadmoreListener");
        vgRefresh.finishLoadMore();
        if (!loadingMore) {
            loadData(false);
            loadingMore = true;
        }
    }

    private void reloadData() {
        loadData(true);
    }

    /**
     * The action is chosen by the item's text; the index only limits which texts are matched at
     * that position. Example: a moderator viewing someone else's post with delete rights gets [删除,
     * 置顶, 举报, 移帖, 设为精华帖], so 举报 arrives at 2, 移帖 at 3 and the essence toggle at 4. Reporting only
     * shows a confirmation toast here.
     */
    private void onMenuAction(IsPostVO vo, int position, String name, int i) {
        switch (i) {
            case 0:
                if (name.equals("举报")) {
                    ToastUtils2.show("举报成功");
                } else if (name.equals("删除")) {
                    activity.deletePostWithConfirm(vo.isPostListEntity, position);
                } else if (name.equals("取消置顶") || name.equals("置顶")) {
                    activity.togglePostTop(vo.isPostListEntity);
                }
                break;
            case 1:
                if (name.equals("删除")) {
                    activity.deletePostWithConfirm(vo.isPostListEntity, position);
                } else if (name.equals("取消置顶") || name.equals("置顶")) {
                    activity.togglePostTop(vo.isPostListEntity);
                } else if (name.equals("举报")) {
                    ToastUtils2.show("举报成功");
                } else if (name.equals("移帖")) {
                    activity.movePost(vo.isPostListEntity.getId(), position);
                }
                break;
            case 2:
                if (name.equals("举报")) {
                    ToastUtils2.show("举报成功");
                } else if (name.equals("移帖")) {
                    activity.movePost(vo.isPostListEntity.getId(), position);
                } else if (name.equals("取消精华帖") || name.equals("设为精华帖")) {
                    activity.togglePostEssence(vo.isPostListEntity, position);
                }
                break;
            case 3:
                if (name.equals("移帖")) {
                    activity.movePost(vo.isPostListEntity.getId(), position);
                } else if (name.equals("取消精华帖") || name.equals("设为精华帖")) {
                    activity.togglePostEssence(vo.isPostListEntity, position);
                }
                break;
            case 4:
                if (name.equals("取消精华帖") || name.equals("设为精华帖")) {
                    activity.togglePostEssence(vo.isPostListEntity, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-enables the host's post button, and does nothing while activity is null.
     */
    private void setActivityLoading() {
        if (activity != null) {
            activity.setPostButtonEnabled(true);
        }
    }

    /**
     * Redirects users who are not logged in. Otherwise it builds one of four menus: moderator on
     * own post, moderator on another's post, author, or anyone else. Delete is shown to authors
     * always and to others only with canAdminDelete.
     */
    private void showPostMenu(IsPostVO vo, int position) {
        if (activity.redirectIfNotLogin()) {
            return;
        }
        if (menuDialog == null) {
            menuDialog = new BottomMenuDialog(activity);
        }
        List<String> menuItems = new ArrayList<>();
        if (activity.canModerate && isOwnPost) {
            // 版主管理自己发的帖子
            if (activity.canAdminDelete) {
                menuItems.add("删除");
            }
            // The pin and essence entries show the opposite of the current state, so the same
            // entry both sets and clears it.
            menuItems.add(vo.isPostListEntity.topped ? "取消置顶" : "置顶");
            menuItems.add("移帖");
            menuItems.add(vo.isPostListEntity.essence == 1 ? "取消精华帖" : "设为精华帖");
        } else if (activity.canModerate) {
            if (activity.canAdminDelete) {
                menuItems.add("删除");
            }
            menuItems.add(vo.isPostListEntity.topped ? "取消置顶" : "置顶");
            menuItems.add("举报");
            menuItems.add("移帖");
            menuItems.add(vo.isPostListEntity.essence == 1 ? "取消精华帖" : "设为精华帖");
        } else if (isOwnPost) {
            // 发帖人
            menuItems.add("删除");
        } else {
            if (activity.canAdminDelete) {
                menuItems.add("删除");
            }
            // 非版主且非本人的帖子，可以举报
            menuItems.add("举报");
        }
        menuDialog.setItemsArray(menuItems.toArray(new String[0]));
        menuDialog.setActionListener((name, i) -> {
            onMenuAction(vo, position, name, i);
        });
        menuDialog.showDialog(activity);
    }

    /**
     * Assigns activity only when the host exists and is neither finishing nor destroyed; otherwise
     * activity stays null and the method returns.
     */
    private void ensureActivity() {
        if (activity == null) {
            Activity currentActivity = getActivity();
            if (currentActivity == null) {
                setActivityLoading();
                return;
            }
            if (currentActivity.isFinishing() || currentActivity.isDestroyed()) {
                setActivityLoading();
                return;
            }
            activity = (IsPostActivity) currentActivity;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_island_post;
    }

    @Override
    protected void initViews(@NonNull final View rootView, final @Nullable Bundle savedInstanceState) {
        if (!(context instanceof IsPostActivity)) {
            Logger.debug("context is not IsPostActivity!!!");
            return;
        }
        activity = (IsPostActivity) context;
        essenceFilter = getArguments() != null ? getArguments().getInt("extra_essence") : 0;
        ButterKnife.bind(this, rootView);
        handler = new Handler();
        vgRefresh.setOnRefreshListener(this::onRefresh);
        vgRefresh.setEnableLoadMore(true);
        vgRefresh.setOnLoadMoreListener(this::onLoadMore);
        postLogic = new IsPostLogic(activity);
        activity.addLogic(postLogic);
        new ViewInflater();
        layoutManager = new LinearLayoutManager(activity);
        rvItemList.setLayoutManager(layoutManager);

        adapter = new IsPostFragment.PostAdapter();
        // Turning off change animations makes notifyItemChanged, used in the like rollback, rebind
        // the row without a crossfade.
        if (rvItemList.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvItemList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        rvItemList.setAdapter(adapter);

        bindClickListeners();

        // Starts a load-more when the last visible row is the second-to-last item. Example: with
        // 20 items, the load starts when row 18 is the last visible one. With a single item the
        // target is -1, which the -1 check excludes.
        rvItemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastCompletelyVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastCompletelyVisiblePosition == layoutManager.getItemCount() - 2 &&
                        lastCompletelyVisiblePosition != -1 &&
                        !loadingMore) {
                    loadData(false);
                    loadingMore = true;
                }
            }
        });
    }

    /**
     * The link must contain "http"; otherwise substring(-1) throws
     * StringIndexOutOfBoundsException. The callbacks run on the HTTP client's thread and pass
     * results on through linkHandler messages. A preview that has a title or image but no video
     * URL sends no message, and parse errors are dropped.
     */
    private void fetchLinkPreview(String link) {
        linkHandler = new IslandShareHelper(activity);
        HttpUtils.requestIdenLink(link.substring(link.indexOf("http")).split(" ")[0], new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                linkHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so it is kept in result.
                String result = response.body().string();
                if (StringUtils.isNotEmpty(result)) {
                    try {
                        PostLinkEntity entity = JSON.parseObject(result, PostLinkEntity.class);
                        if (StringUtils.isEmpty(entity.data.ogTitle) && StringUtils.isEmpty(entity.data.title) &&
                                StringUtils.isEmpty(entity.data.ogImage) && StringUtils.isEmpty(entity.data.videoCoverUrl) &&
                                StringUtils.isEmpty(entity.data.videoUrl)) {
                            linkHandler.sendEmptyMessage(0);
                        } else {
                            if (StringUtils.isNotEmpty(entity.data.videoUrl)) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = entity;
                                linkHandler.sendMessage(message);
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
        });
    }

    /**
     * A reload sets needReload; a load-more while needReload is false reports no more data and
     * ends the footer. Both paths that continue finish by making sure activity is set.
     */
    public void loadData(final boolean reload) {
        Logger.debug("clickSort  66" + " isReload: " + reload);
        if (reload) {
            needReload = true;
        } else if (!needReload) {
            setActivityLoading();
            vgRefresh.setNoMoreData(true);
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        ensureActivity();
    }

    @Override
    protected void initData() {
        // Clears the list first, then runs the reload through the handler after the current
        // message; both are skipped when initViews returned early.
        if (adapter != null) {
            adapter.setNewInstance(new ArrayList<IsPostVO>());
            handler.post(this::reloadData);
        }
    }
}
