package com.seldetia.app.island.ui.activity.post;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.util.LinkUrlBuilder;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.ui.dialog.SharePostDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.helper.AppUtils;

import app.nav.AppNavigator;

import image.ImageLoader;

import share.ShareHelper;

import toast.ToastUtils2;

/**
 * 帖子分享监听器 - 处理分享帖子的各种操作
 */
class SharePostListener implements SharePostDialog.SharePostActionListener {

    final IsPostDetailActivity detailActivity;
    final IsPostPublicEntity post;

    SharePostListener(IsPostDetailActivity activity, IsPostPublicEntity post) {
        this.detailActivity = activity;
        this.post = post;
    }

    /**
     * A shareType of 1 forwards into an in-app channel, 2 shares the post with a loaded image, 3
     * shares it as a webpage with a loaded image, and 4 calls shareToQq. Any other value does
     * nothing.
     */
    @Override
    public void onShareTypeSelected(int shareType) {
        switch (shareType) {
            case 1:
                // 转发
                ForwardContentVO forwardContent = new ForwardContentVO();
                forwardContent.relatedType = 0;
                // Type 3 posts take their text from the link preview title. Other posts fall back
                // to the article title, then the content, then a generic label, with the image
                // wording used for type 2.
                if (post.type == 3) {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    forwardContent.content = post.nickName + "：" + jsonEntity.title;
                } else if (StringUtils.isNotEmpty(post.articleTitle)) {
                    forwardContent.content = post.nickName + "：" + post.articleTitle;
                } else if (StringUtils.isNotEmpty(post.content)) {
                    forwardContent.content = post.nickName + "：" + post.content;
                } else {
                    if (post.type == 2) {
                        forwardContent.content = post.nickName + "发布的图片";
                    } else {
                        forwardContent.content = post.nickName + "的分享";
                    }
                }

                //图片取第一张
                if (StringUtils.isNotEmpty(post.imageListJson)) {
                    List<IsResourceInfoEntity> images = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                    }.getType());
                    if (images.size() > 0) {
                        forwardContent.imageUrl = images.get(0).getResourceUrl();
                    } else {
                        PostLinkJsonEntity jsonEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                        if (jsonEntity != null && (StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) || StringUtils.isNotEmpty(jsonEntity.image))) {
                            forwardContent.imageUrl = StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) ? jsonEntity.videoCoverUrl : jsonEntity.image;
                        } else {
                            forwardContent.imageUrl = post.avatarUrl;
                        }
                    }

                }
                forwardContent.jumpUrl = DeepLinkRouter.buildArticleDetailUrl(detailActivity.islandId, post.id);
                AppNavigator.getInstance().gotoChannelChoiceWithForward(detailActivity.activity, detailActivity.islandId, null, "FORWARD_JUMP", forwardContent);
                // The share dialog closes only after navigation starts.
                detailActivity.sharePostDialog.dismiss();
                break;
            case 2:
                // The loading dialog is dismissed by the image target once the image arrives.
                detailActivity.showLoadingDialog();
                List<IsResourceInfoEntity> imageLists1 = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                if (imageLists1.size() > 0) {
                    String imageUrl = imageLists1.get(0).getResourceUrl();
                    // GIFs are requested with the OSS format parameter so that a static JPEG
                    // loads. For example, a.gif becomes a.gif?x-oss-process=image/format,jpg.
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl = imageUrl + "?x-oss-process=image/format,jpg";
                    }
                    ImageLoader.loadDrawableCallback(detailActivity.activity, imageUrl, new ShareImageTarget(this, imageUrl));
                } else {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    String imageUrl;
                    if (jsonEntity != null && (StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) || StringUtils.isNotEmpty(jsonEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) ? jsonEntity.videoCoverUrl : jsonEntity.image;
                    } else {
                        imageUrl = post.avatarUrl;
                    }
                    // The target receives the raw URL and applies the same suffix itself when it
                    // picks the image type.
                    ImageLoader.loadDrawableCallback(detailActivity.activity, imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl, new ShareGifSafeImageTarget(this, imageUrl));
                }
                break;
            case 3:
                detailActivity.showLoadingDialog();
                List<IsResourceInfoEntity> imageLists2 = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                // Same title rules as forwarding.
                String title;
                if (post.type == 3) {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    title = post.nickName + "：" + jsonEntity.title;
                } else if (StringUtils.isNotEmpty(post.articleTitle)) {
                    title = post.nickName + "：" + post.articleTitle;
                } else if (StringUtils.isNotEmpty(post.content)) {
                    title = post.nickName + "：" + post.content;
                } else {
                    if (post.type == 2) {
                        title = post.nickName + "发布的图片";
                    } else {
                        title = post.nickName + "的分享";
                    }
                }
                if (imageLists2.size() > 0) {
                    String imageUrl = imageLists2.get(0).getResourceUrl();
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl = imageUrl + "?x-oss-process=image/format,jpg";
                    }
                    ImageLoader.loadDrawableCallback(detailActivity.activity, imageUrl, new ShareForwardTarget(this, title, imageUrl));
                } else {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    String imageUrl;
                    if (jsonEntity != null && (StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) || StringUtils.isNotEmpty(jsonEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) ? jsonEntity.videoCoverUrl : jsonEntity.image;
                    } else {
                        imageUrl = post.avatarUrl;
                    }
                    // As in case 2, the target gets the raw URL and repeats the GIF check.
                    ImageLoader.loadDrawableCallback(detailActivity.activity, imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl, new ShareForwardGifTarget(this, title, imageUrl));
                }
                break;
            case 4:
                List<IsResourceInfoEntity> imageLists = JSON.parseObject(post.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                String title1;
                if (post.type == 3) {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    title1 = post.nickName + "：" + jsonEntity.title;
                } else if (StringUtils.isNotEmpty(post.articleTitle)) {
                    title1 = post.nickName + "：" + post.articleTitle;
                } else if (StringUtils.isNotEmpty(post.content)) {
                    title1 = post.nickName + "：" + post.content;
                } else {
                    if (post.type == 2) {
                        title1 = post.nickName + "发布的图片";
                    } else {
                        title1 = post.nickName + "的分享";
                    }
                }
                // shareToQq takes the image URL itself rather than a loaded bitmap, so this case
                // shows no loading dialog. The group title line here is not truncated.
                if (imageLists.size() > 0) {
                    String kvUrl = imageLists.get(0).getResourceUrl();
                    if (kvUrl.endsWith(".gif")) {
                        kvUrl = kvUrl + "?x-oss-process=image/format,jpg";
                    }
                    ShareHelper.shareToQq(detailActivity.activity,
                            kvUrl,
                            StringUtils.safeString(LinkUrlBuilder.buildAppLinkUrl(post.id)),
                            title1,
                            String.format("来自超级群「%s」", detailActivity.island.getTitle()));
                } else {
                    PostLinkJsonEntity jsonEntity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                    String imageUrl;
                    if (jsonEntity != null && (StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) || StringUtils.isNotEmpty(jsonEntity.image))) {
                        imageUrl = StringUtils.isNotEmpty(jsonEntity.videoCoverUrl) ? jsonEntity.videoCoverUrl : jsonEntity.image;
                    } else {
                        imageUrl = post.avatarUrl;
                    }
                    ShareHelper.shareToQq(detailActivity.activity,
                            imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl,
                            StringUtils.safeString(LinkUrlBuilder.buildAppLinkUrl(post.id)),
                            title1,
                            String.format("来自超级群「%s」", detailActivity.island.getTitle()));
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onSaveImage() {
        // The share dialog closes before the loading dialog shows while renderPostContent runs.
        detailActivity.sharePostDialog.dismiss();
        detailActivity.showLoadingDialog();
        detailActivity.renderPostContent();
    }

    @Override
    public void onCopyLink() {
        //复制链接
        String link = LinkUrlBuilder.buildAppLinkUrl(post.id);
        AppUtils.copyText(detailActivity.activity, link);
        ToastUtils2.showToast(2131887081);
        detailActivity.sharePostDialog.dismiss();
        // After copying, the post's report status is fetched and broadcast through
        // ReportCountCallback.
        IsPostLogic.getInstance().getPostReportStatus(post.id, new ReportCountCallback(this));
    }

    @Override
    public void onReport() {
        // 用浏览器打开帖子链接
        if (!StringUtils.isEmpty(post.linkUrl)) {
            Uri uri = Uri.parse(post.linkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            detailActivity.startActivity(intent);
        } else {
            Uri uri = Uri.parse(LinkUrlBuilder.buildAppLinkUrl(post.id));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            detailActivity.startActivity(intent);
        }
    }
}
