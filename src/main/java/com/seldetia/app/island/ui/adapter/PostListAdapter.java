/*
 * Renders a mixed list of posts in a RecyclerView, choosing a layout per item type and switching
 * between a detail mode (1) and an article mode (2). In article mode getDefItemViewType sends
 * types 1 to 4 to the article layout (type 10), and convert hands those items to bindArticleItem.
 * In detail mode convert first calls bindPostCommon, then binds the type's media: a gallery or
 * video card for types 1 and 2, a link preview for type 3 and a video-link cover for type 4. Image
 * and link JSON stored on each entity is parsed with fastjson on every bind. Clicks mark posts
 * read, post a PostEventMessage on EventBus, open screens through AppNavigator or the image
 * preview, and report back to the PostActionListener. The mode and keyword fields are read while
 * binding and nothing here refreshes rows when they change, so only rows bound afterwards reflect
 * a new value.
 */
package com.seldetia.app.island.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.MyApplication;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.util.ReadPostStore;
import com.seldetia.app.island.util.UrlUtil;
import com.seldetia.app.island.vo.IsPostVO;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.view.custom.FoldTextView;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.seldetia.app.util.ext.ViewExtKt;

import com.google.gson.reflect.TypeToken;

import app.island.state.PostEventMessage;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.helper.AppUtils;
import image.ImageLoader;
import image.ThumbnailUrlLoader;
import app.nav.AppNavigator;
import org.greenrobot.eventbus.EventBus;
import app.ui2.ResourceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter; implementing LoadMoreModule turns on the adapter library's load-more support
 * for this list.
 */
public class PostListAdapter extends BaseMultiItemQuickAdapter<IsPostVO, BaseViewHolder> implements LoadMoreModule {

    // 1: 详情模式  2: 文章模式
    private int mode = 1;
    /**
     * Callbacks supplied by the host screen. Its getMode is what formatTimeText reads to pick the
     * time prefix, separately from this adapter's own mode field.
     */
    public interface PostActionListener {

        /**
         * Called after a click that opens a post, link or image preview, with the post id.
         */
        void onPostClick(long postId);

        int getMode();

        /**
         * Receives the raw linkUrl when a type 4 video cover is clicked, since onPostContentClick
         * does not navigate by itself.
         */
        void onLinkClick(String linkUrl);

        /**
         * Given a multi-image gallery and a handler that opens post detail; the host decides how
         * that handler is attached to the gallery.
         */
        void setGalleryClickListener(RecyclerView recyclerView, View.OnClickListener clickListener);
    }


    /**
     * Static, so every adapter instance shares it; it colours the keyword match in article-mode
     * titles.
     */
    public static int highlightColor=Color.parseColor("#3CCFB6");
    private PostActionListener listener;
    private  Activity activity;


    /**
     * When non-empty, the first match of this text in an article-mode title is coloured; null or
     * empty turns highlighting off.
     */
    private String keyword;


    /**
     * Types 1 and 2 share the picture layout. Type 10 never comes from the data:
     * getDefItemViewType returns it for types 1 to 4 in mode 2.
     */
    public PostListAdapter(Activity activity, PostActionListener listener) {
        this.activity=activity;
        this.listener = listener;

        //为每个type指定item布局
        this.addItemType(0, R.layout.is_post_item_top);
        this.addItemType(1, R.layout.is_post_item_pic);
        this.addItemType(2, R.layout.is_post_item_pic);
        this.addItemType(3, R.layout.is_post_item_og);
        this.addItemType(4, R.layout.is_post_item_og_video);
        this.addItemType(-1, R.layout.is_post_item_simple);
        this.addItemType(10, R.layout.is_post_item_article);
        this.addItemType(-2, R.layout.is_post_item_og_quote);

    }

    /**
     * 打开大图预览
     */
    private void openImagePreview(List<IsResourceInfoEntity> entityList, int position) {
        // Builds the preview list, skipping entries with empty URLs. startIndex turns the clicked
        // position in the full list into an index in this filtered list. Example: URLs [a, "", c]
        // with position 2 give two photos, and c sits at index 1, so startIndex is 1. If the
        // clicked entry itself has an empty URL, startIndex stays 0.
        List<ImageInfo> imageInfoList = new ArrayList<>();
        int startIndex = 0;

        for (int i = 0; i < entityList.size(); i++) {
            IsResourceInfoEntity entity = entityList.get(i);
            String url = entity.getResourceUrl();
            if (StringUtils.isEmpty(url)) continue;

            ImageInfo photo = new ImageInfo();
            photo.setOriginUrl(url);

            // Only original-photo entries get a resize-and-convert-to-JPEG query appended for the
            // thumbnail; other entries use their URL as is.
            if (entity.isOriginalPhoto==1) {
                // 如果是原图模式：缩略图处理
                if (url.toLowerCase().contains(".gif")) {
                    // GIF 不处理
                    photo.setThumbnailUrl(url);
                } else {
                    // 普通图片：缩小体积用于预览
                    String thumbUrl = url + "?x-oss-process=image/resize,l_500,m_mfit/format,jpg";
                    photo.setThumbnailUrl(thumbUrl);
                }
            } else {
                // 非原图：URL 原样作为缩略图
                photo.setThumbnailUrl(url);
            }

            photo.setSize(entity.size);

            // Keeps the index from the unfiltered list, so it can differ from the photo's place in
            // imageInfoList.
            photo.setIndex(i);
            if (i == position) startIndex = imageInfoList.size();
            imageInfoList.add(photo);
        }

        // Opens the full-screen preview with no close button, starting at the clicked photo.
        ImagePreview.getInstance()
                .setContext(activity)
                .setIndex(startIndex)
                .setImageInfoList(imageInfoList)
                .setShowCloseButton(false)
                .setFullScreen(true)
                .setFolderName("BigImageViewDownload")
                .setZoomTransitionDuration(500)
                .start();
    }

    /**
     * 查找视频资源
     */
    private IsResourceInfoEntity findVideoResource(List<IsResourceInfoEntity> resourceList) {
        // Returns the first resource whose type is 6 or 3. This is the same test hasVideoResource
        // uses, so the two always agree on whether a video exists.
        for (IsResourceInfoEntity entity : resourceList) {
            if (6 == entity.resourceType || 3 == entity.resourceType) {
                return entity;
            }
        }
        return null;
    }

    /**
     * 格式化时间文本
     */
    @androidx.annotation.NonNull
    private String formatTimeText(Long createTime, Long lastCommentTime, boolean hasComments) {
        // The mode comes from the listener, or 1 when there is none. Only mode 2 with a positive
        // lastCommentTime and comments present shows the recent-reply prefix with the last comment
        // time. Every other case shows the publish prefix with createTime. Example: mode 2,
        // lastCommentTime 0 gives publish plus createTime.
        int mode;
        if (listener != null) {
            mode = listener.getMode();
        } else {
            mode = 1;
        }
        String prefix;
        if (mode == 1 && createTime > 0) {
            prefix = ViewExtKt.getStringOrEmpty(R.string.publish);
        } else if (mode == 2 && lastCommentTime > 0 && hasComments) {
            prefix = ViewExtKt.getStringOrEmpty(R.string.recent_reply);
            createTime = lastCommentTime;
        } else {
            prefix = ViewExtKt.getStringOrEmpty(R.string.publish);
        }
        return prefix + IslandLinkHelper.formatDateTime(createTime);
    }

    /**
     * 应用已读/未读文字颜色
     */
    private void applyReadColor(TintTextView textView, boolean isRead) {
        // Read posts get the dimmed text colour and unread posts get the primary colour.
        if (isRead) {
            textView.setTextColorById(R.color.text_click_enable_not_2);
        } else {
            textView.setTextColorById(R.color.text_primary);
        }
    }

    /**
     * 检查资源列表中是否包含视频
     */
    private boolean hasVideoResource(List<IsResourceInfoEntity> resourceList) {
        for (IsResourceInfoEntity entity : resourceList) {
            if (6 == entity.resourceType || 3 == entity.resourceType) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断帖子是否有置顶/加精状态
     */
    private boolean hasHighlightStatus(IsPostListEntity entity) {
        // True exactly for the status values that make bindStatusIcon show the stick or essence
        // icon; bindArticleItem uses it to decide whether the title needs indenting.
        return UrlUtil.isTypeTwoOrThree(entity.status)
                || UrlUtil.isTypeFour(entity.status);
    }

    /**
     * 打开 type=3 帖子的链接（标题点击）
     */
    private void openPostLink(IsPostVO vo, View v) {
        // Opens the link screen with the full linkUrl, then reports the click.
        AppNavigator.getInstance().gotoIsPostDetailLink(
                activity,
                vo.isPostListEntity.getId(),
                vo.isPostListEntity.linkUrl,
                false
        );
        if (listener != null) {
            listener.onPostClick(vo.isPostListEntity.getId());
        }
    }

    /**
     * type=4 封面点击：标记已读并交给 listener 处理链接
     */
    private void onPostContentClick(IsPostVO vo, View v) {
        // Marks the post read and posts its adapter position so subscribers can refresh that row.
        // Opening the link is left to listener.onLinkClick.
        ReadPostStore.INSTANCE.markRead(vo.isPostListEntity.getId());
        EventBus.getDefault().post(new PostEventMessage(vo.isPostListEntity.getId(), getItemPosition(vo)));


        if (listener != null) {
            listener.onLinkClick(vo.isPostListEntity.linkUrl);
            listener.onPostClick(vo.isPostListEntity.getId());
        }
    }

    /**
     * type=4 标题点击：从 linkUrl 中截取第一个 http 链接后打开
     */
    private void openLinkFromText(IsPostVO vo, View v) {
        AppNavigator.getInstance().gotoIsPostDetailLink(
                activity,
                vo.isPostListEntity.getId(),
                vo.isPostListEntity.linkUrl.substring(Math.max(0, vo.isPostListEntity.linkUrl.indexOf("http"))).split(" ")[0],
                false
        );
        if (listener != null) {
            listener.onPostClick(vo.isPostListEntity.getId());
        }
    }

    /**
     * 打开帖子详情页（正文点击）
     */
    private void openPostDetail(IsPostListEntity entity) {
        // Opens post detail with all three flags false; the folded content view calls this when
        // clicked.
        AppNavigator.getInstance().gotoIsPostDetail(activity,entity.getId(), false,false, false);
    }

    /**
     * 打开帖子详情页（图片列表点击）
     */
    private void openGalleryPostDetail(IsPostListEntity entity,View view) {
        // Same navigation as openPostDetail, passed to the host through setGalleryClickListener
        // for multi-image galleries.
        AppNavigator.getInstance().gotoIsPostDetail(activity,entity.getId(), false,false, false);
    }

    /**
     * 打开 OG 链接（文章模式 type=3/4 封面点击）
     */
    private void openOgLink(IsPostVO vo, View v) {
        // Used by article-mode cover clicks for types 3 and 4; opens the full linkUrl and reports
        // the click.
        AppNavigator.getInstance().gotoIsPostDetailLink(
                activity,
                vo.isPostListEntity.getId(),
                vo.isPostListEntity.linkUrl,
                false
        );
        if (listener != null) {
            listener.onPostClick(vo.isPostListEntity.getId());
        }
    }


    /**
     * 绑定通用的帖子信息 (详情模式 type 1 2 3 4)
     */
    private void bindPostCommon(BaseViewHolder holder, IsPostVO vo) {
        // Fills the header, counters, nickname colour, title, content and level badge shared by
        // detail-mode types 1 to 4, before convert binds the type-specific media.
        IsPostListEntity entity = vo.isPostListEntity;

        //设置字体
        ViewExtKt.applyAntonFont(holder.getView(R.id.tv_agree_num));
        ViewExtKt.applyAntonFont(holder.getView(R.id.tv_comment_num));
        ViewExtKt.applyAntonFont(holder.getView(R.id.tv_share_num));
        ViewExtKt.applyAntonFont(holder.getView(R.id.tv_disagree_num));


        holder.setGone(R.id.layout_social_card,!entity.isHasSocialCard());
        // Both branches set visibility, so a recycled holder never keeps the previous post's
        // badge.
        if(entity.inUsePoapInfo!=null){
            holder.setGone(R.id.iv_in_use_poap,false);
            ImageLoader.loadWithCenterOptions(activity,entity.inUsePoapInfo.getPoapImageUrl(),holder.getView(R.id.iv_in_use_poap));
        }else{
            holder.setGone(R.id.iv_in_use_poap,true);
        }

        // 1. 状态图标
        bindStatusIcon(entity, holder);


        // The disagree count is shown as countLike minus one when countLike is positive. Example:
        // 5 shows 4, and 0 shows 0.
        holder.setText(R.id.nickname, entity.getNickName())
                .setText(R.id.tv_time, formatTimeText(entity.createTime, entity.getLastCommentTime(), entity.countComment > 0))

                // 2. 数量统计
                .setText(R.id.tv_agree_num, String.valueOf(entity.countLike))
                .setText(R.id.tv_disagree_num, String.valueOf(entity.countLike>0?entity.countLike-1:entity.countLike))
                .setText(R.id.tv_comment_num, String.valueOf(entity.countComment))
                .setText(R.id.tv_share_num, String.valueOf(entity.countShare));

        ThumbnailUrlLoader.loadMultiImageTyped(entity.getAvatarUrl(),  holder.getView(R.id.id_avatar),entity.isNft(),false);

        TintTextView nickname = holder.getView(R.id.nickname);
        // An empty colour gives the primary colour. Otherwise fancyColor is tried first, and only
        // if it is not applied is the plain colour parsed, falling back to the primary colour.
        if (TextUtils.isEmpty(entity.color)) {
            nickname.setTextColorById(R.color.text_primary);
        } else {
            // fancyColor 应用成功时不再设置文字颜色
            if (!ColorUtils.HELPER.applyFancyColor(nickname, entity.fancyColor)) {
                nickname.setTextColor(ColorUtils.HELPER.parseColorOrRes(entity.color, R.color.text_primary));
            }
        }

        applyReadColor(holder.getView(R.id.tv_title), vo.isHaveRead());

        applyReadColor(holder.getView(R.id.tv_content), vo.isHaveRead());

        // Title and content are set only when non-empty; empty ones keep recycled text but are
        // hidden below. Newlines in the content become spaces so it reads as one paragraph.
        if (StringUtils.isNotEmpty(entity.articleTitle)) {
            holder.setText(R.id.tv_title, entity.articleTitle);
        }
        if (StringUtils.isNotEmpty(entity.content)) {
            String data = entity.content.replaceAll("\n", " ");
            holder.setText(R.id.tv_content,data);
            holder.setGone(R.id.tv_content, StringUtils.isEmpty(data.trim()));
        }

        holder.setImageResource(R.id.iv_agree, entity.liked ? R.mipmap.ic_is_agree_yes : R.mipmap.ic_is_agree);
        TintTextView tvAgreeNum = holder.getView(R.id.tv_agree_num);
        tvAgreeNum.setTextColorById(entity.liked ? R.color.common_green : R.color.black_reverse_trans_fifteen);

        //隐藏空title
        holder.setGone(R.id.tv_title, StringUtils.isEmpty(entity.articleTitle));
        // Tests the raw content; replacing newlines with spaces never changes whether the trimmed
        // text is empty, so this agrees with the check above.
        holder.setGone(R.id.tv_content, StringUtils.isEmpty(entity.content) || StringUtils.isEmpty(entity.content.trim()));
        // Type 1 folds content after 2 lines and other types after 4.
        if (entity.type == 1) {
            ((FoldTextView) holder.getView(R.id.tv_content)).setFoldLine(2);
        } else {
            ((FoldTextView) holder.getView(R.id.tv_content)).setFoldLine(4);
        }

        ((FoldTextView) holder.getView(R.id.tv_content)).setClick(() -> openPostDetail(entity));


        // The level badge appears only for a positive level and is bound only then.
        holder.setGone(R.id.tv_level, entity.level>0?false:true);
        if(entity.level>0){
            IslandLevelView islandLevelView =holder.getView(R.id.tv_level);
            islandLevelView.bindLevel(entity.islandId,entity.level,entity.uid);
        }

    }


    /**
     * Replaced on every bindGallery call, so it holds only the most recently bound gallery's
     * adapter; it is used to attach the listener right after creation.
     */
    ResourceAdapter galleryAdapter;
    /**
     * A Gson TypeToken used only for its generic list Type, which fastjson's parseObject accepts;
     * one instance serves all binds.
     */
    private final TypeToken<List<IsResourceInfoEntity>> listType = new TypeToken<List<IsResourceInfoEntity>>() {};

    /**
     * 绑定图片列表
     */
    private void bindGallery(BaseViewHolder holder, IsPostListEntity entity) {
        // Hides the gallery when there is no image JSON and stops early, so nothing below ever
        // parses an empty string.
        holder.setGone(R.id.rv_gallery, StringUtils.isEmpty(entity.imageListJson));

        if (StringUtils.isEmpty(entity.imageListJson)) {
            return;
        }

        // 1. 解析 JSON
        List<IsResourceInfoEntity> images = JSON.parseObject(entity.imageListJson,listType.getType());

        // Type 2 shows every image and other types show at most the first 3. Example: 5 images on
        // type 1 show 3, but clicks still preview all 5 because openImagePreview gets the full
        // parsed list.
        List<IsResourceInfoEntity> resourceList=new ArrayList<>();
        if(entity.type==2){
            resourceList.addAll(images);
        }else{
            // 非 type=2 时最多显示前 3 张
            if(images.size()>3){
                for(int i=0;i<3;i++){
                    resourceList.add(images.get(i));
                }
            }else {
                resourceList.addAll(images);
            }
        }


        // Also hides the gallery when the JSON parses to an empty list.
        holder.setGone(R.id.rv_gallery, images.isEmpty()||resourceList.isEmpty());


        // A single image gets a linear layout and different ResourceAdapter flags; two or more use
        // a 3-column grid.
        if(resourceList.size()==1){

            LinearLayoutManager manager = new LinearLayoutManager(activity);

            RecyclerView galleryView=holder.getView(R.id.rv_gallery);
            galleryView.setLayoutManager(manager);
            galleryView.setAdapter(galleryAdapter = new ResourceAdapter(activity, resourceList,false, true,0));
            galleryView.setNestedScrollingEnabled(false);

            galleryAdapter.setListener(new ResourceAdapter.ActionListener() {
                @Override
                public void onItemClick(int position) {


                    // Position -1 is posted here, unlike onPostContentClick, which sends the
                    // adapter position. The preview gets the full list, so a grid position maps
                    // directly into it.
                    ReadPostStore.INSTANCE.markRead(entity.getId());
                    EventBus.getDefault().post(new PostEventMessage(entity.getId(), -1));
                    openImagePreview(images, position);

                    if (listener != null) {
                        listener.onPostClick(entity.getId());
                    }
                }

                @Override
                public void onDeleteClick(int position) {

                }
            });

        }else{
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);

            RecyclerView galleryView=holder.getView(R.id.rv_gallery);
            galleryView.setLayoutManager(gridLayoutManager);

            if(entity.type==2){
                galleryView.setAdapter(galleryAdapter = new ResourceAdapter(activity, resourceList,false, false,0));
            }else{
                // Type 2 passes 0 while other types pass the total image count, which can exceed
                // the 3 shown.
                galleryView.setAdapter(galleryAdapter = new ResourceAdapter(activity, resourceList,false, false,images.size()));
            }

            galleryView.setNestedScrollingEnabled(false);

            galleryAdapter.setListener(new ResourceAdapter.ActionListener() {
                @Override
                public void onItemClick(int position) {

                    ReadPostStore.INSTANCE.markRead(entity.getId());
                    EventBus.getDefault().post(new PostEventMessage(entity.getId(), -1));
                    openImagePreview(images, position);

                    if (listener != null) {
                        listener.onPostClick(entity.getId());
                    }
                }

                @Override
                public void onDeleteClick(int position) {

                }
            });

            // Only multi-image galleries hand the host a click handler that opens post detail.
            if(listener!=null){
                listener.setGalleryClickListener(galleryView,(View view)->{
                   openGalleryPostDetail(entity,view);

                });
            }

        }

    }



    /**
     * 绑定状态图标 (置顶/精华/普通)
     */
    private void bindStatusIcon(IsPostListEntity entity, @androidx.annotation.NonNull BaseViewHolder holder) {
        // Checked in order: the first status test shows the stick icon, the second the essence
        // icon, and otherwise the normal icon is shown only when isEssence is true.
        if (UrlUtil.isTypeTwoOrThree(entity.status)) {
            holder.setVisible(R.id.tv_tp, true);
            holder.setImageResource(R.id.tv_tp, R.mipmap.postlist_topic_stick);
        } else if (UrlUtil.isTypeFour(entity.status)) {
            holder.setVisible(R.id.tv_tp, true);
            holder.setImageResource(R.id.tv_tp, R.mipmap.postlist_topic_essence);
        } else {
            // 根据 isEssence 显示/隐藏精华
            holder.setVisible(R.id.tv_tp, entity.isEssence());
            holder.setImageResource(R.id.tv_tp, R.mipmap.ic_post_normal);
        }
    }

    /**
     * 绑定文章模式 (mode=2) 下的帖子
     */
    private void bindArticleItem(BaseViewHolder holder, IsPostVO vo) {
        // Binds one mode-2 row. The title is articleTitle, then content, then a type-specific
        // fallback; bindStatusIcon and the read colour are applied after the switch.
        final IsPostListEntity entity = vo.isPostListEntity;
        // 设置数字字体
        ViewExtKt.applyAntonFont(holder.getView(R.id.tv_comment_num));

        // 1. 基础信息 + 更新时间/回复数
        holder.setText(R.id.nickname, entity.getNickName())
                .setText(R.id.tv_time, formatTimeText(entity.createTime, entity.getLastCommentTime(), entity.countComment > 0))
                .setText(R.id.tv_comment_num, String.valueOf(entity.countComment));

        ThumbnailUrlLoader.loadMultiImageTyped(entity.getAvatarUrl(),  holder.getView(R.id.id_avatar),entity.isNft(),false);

        // 2. 标题：优先 articleTitle，其次 content
        String rawTitle;
        if (StringUtils.isNotEmpty(entity.articleTitle)) {
            rawTitle = entity.articleTitle;
        } else if (StringUtils.isNotEmpty(entity.content)) {
            rawTitle = entity.content;
        } else {
            rawTitle = null;
        }

        // 默认隐藏播放图标
        holder.setGone(R.id.post_play_mark, true);

        // This switches on the item's own type, which is still 1 to 4 even though the layout type
        // was mapped to 10.
        switch (vo.getItemType()) {
            case 1:
            case 2:
            case 6:
                holder.setGone(R.id.tv_as_video_icon, true);
                // With no image JSON the cover is hidden. The "图片分享" fallback title is used only
                // when image JSON exists and there is no text title.
                if (StringUtils.isEmpty(entity.imageListJson)) {
                    // 空图时不显示右侧缩略图
                    holder.setGone(R.id.post_cover, true);
                } else {
                    if (rawTitle == null) {
                        rawTitle = "图片分享";
                    }
                    List<IsResourceInfoEntity> imgs = JSON.parseObject(entity.imageListJson,listType.getType());
                    // The cover shows the first resource, and the play mark appears when any
                    // resource is a video.
                    if (imgs != null && !imgs.isEmpty()) {
                        // 含视频时显示播放图标，纯图片时隐藏
                        holder.setGone(R.id.post_play_mark, !hasVideoResource(imgs));
                        holder.setGone(R.id.post_cover, false);
                        ThumbnailUrlLoader.loadWithFallback(imgs.get(0).getResourceUrl(), holder.getView(R.id.iv_as_thumb_0), R.mipmap.ic_default_thumb);
                    } else {
                        holder.setGone(R.id.post_cover, true);
                    }
                    // Forwards the thumbnail click to the row itself, so the row's own click
                    // handling runs instead of a separate action.
                    holder.getView(R.id.iv_as_thumb_0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.itemView.performClick();
                        }
                    });
                }


                break;

            case 3:
            case 4:
                // With no OG JSON, nothing more is bound here and the title may stay null.
                if (StringUtils.isEmpty(entity.linkOgJson)) {
                    break;
                }
                holder.setGone(R.id.post_cover, false);

                PostLinkJsonEntity linkEntity = JSON.parseObject(entity.linkOgJson, PostLinkJsonEntity.class);

                // 无标题时使用 linkOgJson 的标题
                if (rawTitle == null) {
                    // The OG title is used only when neither articleTitle nor content is present.
                    rawTitle = linkEntity.title;
                }

                // Type 4 always shows the play mark and uses videoCoverUrl; type 3 hides it and
                // uses the OG image.
                if(vo.getItemType()==4){
                    holder.setGone(R.id.post_play_mark, false);
                    holder.setGone(R.id.tv_as_video_icon, StringUtils.isNotEmpty(linkEntity.videoCoverUrl));
                    if (StringUtils.isNotEmpty(linkEntity.videoCoverUrl)) {
                        ThumbnailUrlLoader.loadWithFallback(linkEntity.videoCoverUrl, holder.getView(R.id.iv_as_thumb_0), R.mipmap.ic_default_thumb);
                    } else {
                        // Clearing the drawable keeps a recycled view from showing another post's
                        // cover.
                        holder.setImageResource(R.id.iv_as_thumb_0, 0);
                    }
                }else{
                    holder.setGone(R.id.post_play_mark, true);
                    holder.setGone(R.id.tv_as_video_icon, StringUtils.isNotEmpty(linkEntity.image));
                    if (StringUtils.isNotEmpty(linkEntity.image)) {
                        ThumbnailUrlLoader.loadWithFallback(linkEntity.image, holder.getView(R.id.iv_as_thumb_0), R.mipmap.ic_default_thumb);
                    } else {
                        holder.setImageResource(R.id.iv_as_thumb_0, 0);
                    }
                }

                // For both link types, a cover click opens the OG link.
                holder.getView(R.id.iv_as_thumb_0).setOnClickListener((View v)-> openOgLink(vo,v));
                break;

            default:
                break;
        }


        // 3. 状态图标 (置顶/精华)
        bindStatusIcon(entity, holder);

        // 4. 已读/未读颜色
        applyReadColor(holder.getView(R.id.tv_title), vo.isHaveRead());

        // 5. 标题：关键字高亮，置顶/精华时首行缩进给图标让位
        if (rawTitle != null) {
            // A spannable is built only when highlighting or indenting is needed; otherwise plain
            // text is set. When rawTitle is null, the title view is not updated.
            if (StringUtils.isNotEmpty(keyword)||entity.isEssence()||hasHighlightStatus(entity)) {
                SpannableString s = new SpannableString(rawTitle);

                if (StringUtils.isNotEmpty(keyword)) {
                    // Only the first, case-sensitive match is coloured. Example: title "abcabc"
                    // with keyword "bc" colours characters 1 to 3.
                    int start = rawTitle.indexOf(keyword);
                    if (start != -1 && start < rawTitle.length() &&
                            start + keyword.length() <= rawTitle.length()) {
                        s.setSpan(new ForegroundColorSpan(highlightColor), start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                // Indents the first line by 36dp and the following lines by 0, leaving room for
                // the stick or essence icon.
                if (entity.isEssence()||hasHighlightStatus(entity)) {
                    //第一个参数是缩进长度，第二个参数不设置缩进
                    s.setSpan(new LeadingMarginSpan.Standard(AppUtils.dp2px(MyApplication.getAppContext(), 36f), 0), 0, rawTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                holder.setText(R.id.tv_title, s);
            } else {
                holder.setText(R.id.tv_title, rawTitle);
            }
        }
    }

    /**
     * The adapter's own mode; formatTimeText reads the listener's mode instead.
     */
    public int getMode() {
        return mode;
    }

    /**
     * Returns true only when the mode actually changes to 1 or 2. Example: in mode 1, setMode(2)
     * returns true, a second setMode(2) returns false, and setMode(3) returns false with the mode
     * unchanged. Rows are not refreshed here.
     */
    public boolean setMode(int mode) {
        if (this.mode != mode) {
            switch (mode) {
                case 1:
                    this.mode = 1;
                    return true;
                case 2:
                    this.mode = 2;
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Mode 2 maps types 1 to 4 to 10 and leaves other types as they are; mode 1 uses the library's
     * default, the item's own type.
     */
    @Override
    protected int getDefItemViewType(int position) {
        // 文章模式下 type 1~4 统一使用文章布局 (type=10)
        if (mode == 2) {
            int t = getData().get(position).getItemType();
            if (t == 1 || t == 2 || t == 3 || t == 4) {
                return 10;
            }
            return getData().get(position).getItemType();
        } else {
            return super.getDefItemViewType(position);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, IsPostVO vo) {
        // Dispatches on the item's own type; type -2 binds nothing beyond inflating its layout.
        switch (vo.getItemType()) {
            case -2: {
                break;
            }
            // Only the item at position 0 gets an 8dp top margin. Other positions are reset to 0
            // because holders are reused.
            case 0: {
                //首个 item 额外留出顶部间距
                if(getItemPosition(vo)==0){
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.layout_first).getLayoutParams();
                    layoutParams.topMargin=AppUtils.dp2pxTyped(MyApplication.getAppContext(),8f);
                    holder.getView(R.id.layout_first).setLayoutParams(layoutParams);
                }else{
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.layout_first).getLayoutParams();
                    layoutParams.topMargin=0;
                    holder.getView(R.id.layout_first).setLayoutParams(layoutParams);
                }


                // Falls back through title, then content, then a link placeholder, then an image
                // placeholder.
                if (StringUtils.isNotEmpty(vo.isPostListEntity.articleTitle)) {
                    holder.setText(R.id.tv_title, vo.isPostListEntity.articleTitle);
                } else if (StringUtils.isNotEmpty(vo.isPostListEntity.content)) {
                    holder.setText(R.id.tv_title, vo.isPostListEntity.content);
                } else if (StringUtils.isNotEmpty(vo.isPostListEntity.linkUrl)) {
                    holder.setText(R.id.tv_title, "[链接]");
                } else {
                    holder.setText(R.id.tv_title, "[图片]");
                }
                break;
            }
            case 1:
            case 2: {
                // In mode 2 these items were given layout 10, so they must go to bindArticleItem,
                // whose view ids match that layout.
                if (mode == 2) {
                    bindArticleItem(holder, vo);
                    break;
                }
                bindPostCommon(holder, vo);

                // Images (Gallery)
                if (StringUtils.isEmpty(vo.isPostListEntity.imageListJson)) {
                    break;
                }
                // Shows either the gallery or the video card: a video resource hides the gallery
                // and shows the card, and vice versa.
                List<IsResourceInfoEntity> resourceList = JSON.parseObject(vo.isPostListEntity.imageListJson,listType.getType());
                holder.setGone(R.id.rv_gallery, hasVideoResource(resourceList));
                holder.setGone(R.id.layout_shortly_video, !hasVideoResource(resourceList));

                if(!hasVideoResource(resourceList)){
                    //非视频媒体rv
                    bindGallery(holder, vo.isPostListEntity);
                }else{
                    //视频    media_0
                    IsResourceInfoEntity entity = findVideoResource(resourceList);

                    // The card shows the first video resource's thumbnail, title, owner and viewer
                    // count.
                    ThumbnailUrlLoader.loadWithFallback(entity.getResourceUrl(), holder.getView(R.id.media_0), R.mipmap.ic_default_thumb);
                    holder.setText(R.id.txt__title, entity.title);
                    holder.setText(R.id.txt__up, "UP主：" + entity.getOwnerName());
                    holder.setText(R.id.txt__views, "播放量：" + entity.getViewerCount());
                }
                break;
            }
            case 3: {
                if (mode == 2) {
                    bindArticleItem(holder, vo);
                    break;
                }
                bindPostCommon(holder, vo);

                // The OG title is bound. When an OG image exists, the image is shown and the video
                // layout is hidden; without one, the opposite.
                PostLinkJsonEntity linkEntity = JSON.parseObject(vo.isPostListEntity.linkOgJson,PostLinkJsonEntity.class);

                holder.setText(R.id.og_title_main, linkEntity.title);
                holder.setGone(R.id.img_main, StringUtils.isEmpty(linkEntity.image));
                holder.setGone(R.id.layout_shortly_video_main, StringUtils.isNotEmpty(linkEntity.image));

                if (StringUtils.isNotEmpty(linkEntity.image)) {
                    ThumbnailUrlLoader.loadWithFallback(linkEntity.image, holder.getView(R.id.img_main), R.mipmap.ic_default_thumb);
                }else{
                    holder.setImageResource(R.id.img_main,0);
                }
                // A click on the OG title opens the full linkUrl.
                holder.getView(R.id.og_title_main).setOnClickListener((View v)-> openPostLink(vo,v));

                break;
            }
            case 4: {
                if (mode == 2) {
                    bindArticleItem(holder, vo);
                    break;
                }
                bindPostCommon(holder, vo);

                // The cover uses videoCoverUrl and is hidden without it. A cover click leaves the
                // link to the listener; a title click opens the trimmed URL from openLinkFromText.
                PostLinkJsonEntity linkEntity = JSON.parseObject(vo.isPostListEntity.linkOgJson,PostLinkJsonEntity.class);

                holder.setText(R.id.tv_og_title, linkEntity.title);
                holder.setGone(R.id.og_cover_gone, StringUtils.isEmpty(linkEntity.videoCoverUrl));
                if(StringUtils.isNotEmpty(linkEntity.videoCoverUrl)){
                    ThumbnailUrlLoader.loadWithFallback(linkEntity.videoCoverUrl,holder.getView(R.id.og_cover_gone),R.mipmap.ic_default_thumb);
                }else{
                    holder.setImageResource(R.id.og_cover_gone, R.mipmap.video_concise_bg);
                }
                holder.getView(R.id.og_cover_gone).setOnClickListener((View v)-> onPostContentClick(vo,v));
                holder.getView(R.id.tv_og_title).setOnClickListener((View v)-> openLinkFromText(vo,v));
                break;
            }
            // Type -1 and any unlisted type bind only the header: nickname, a time without prefix,
            // avatar and status icon, with the level badge hidden.
            default: {
                holder.setText(R.id.nickname, vo.isPostListEntity.getNickName())
                        .setGone(R.id.tv_level, true)
                        .setText(R.id.tv_time, IslandLinkHelper.formatDateTime(vo.isPostListEntity.createTime));


                ThumbnailUrlLoader.loadMultiImageTyped(vo.isPostListEntity.getAvatarUrl(), holder.getView(R.id.id_avatar),vo.isPostListEntity.isNft(),false);


                bindStatusIcon(vo.isPostListEntity, holder);
                break;
            }
        }
    }

    /**
     * Does not refresh rows, so the highlight changes only for titles bound afterwards.
     */
    public void setKeyword(String keyword) {
        this.keyword=keyword;
    }
}
