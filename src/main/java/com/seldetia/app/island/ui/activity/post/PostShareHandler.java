/*
 * Carries out the share-dialog actions for one post shown by IsPostDetailLinkActivity. Copy-link
 * puts the app link on the clipboard and starts a report-status request whose answer
 * ReportResultCallback broadcasts. The report action opens the post's link URL or app link in a
 * viewer. onShareTypeSelected builds a title and picks a picture (first image, else link cover,
 * else author avatar), then forwards in-app (1), shares an image (2), shares a webpage (3) or
 * shares to QQ by URL (4). Cases 2 and 3 open the loading dialog and leave closing it to the Glide
 * target they start.
 */
package com.seldetia.app.island.ui.activity.post;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.ui.dialog.SharePostDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.helper.AppUtils;

import app.nav.AppNavigator;

import image.ImageLoader;

import share.ShareHelper;

import toast.ToastUtils2;

class PostShareHandler implements SharePostDialog.SharePostActionListener {

    /**
     * The activity supplies the context, shareDialog, islandId and island; entity is the post
     * fixed when the dialog was created.
     */
    final IsPostDetailLinkActivity activity;
    final IsPostPublicEntity entity;

    PostShareHandler(IsPostDetailLinkActivity activity, IsPostPublicEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onSaveImage() {
    }

    /**
     * Copies the app link, confirms with a toast and closes the dialog, then asks for the post's
     * report status; ReportResultCallback posts the result on the EventBus.
     */
    @Override
    public void onCopyLink() {
        String shareUrl = DodoUrlBuilder.buildAppLinkUrl(entity.id);
        AppUtils.copyText(activity.activity, shareUrl);
        ToastUtils2.show(R.string.share_copied);
        activity.shareDialog.dismiss();
        IsPostLogic.getInstance().getPostReportStatus(entity.id, new ReportResultCallback(this));
    }

    /**
     * Opens entity.linkUrl with ACTION_VIEW when it is non-empty, otherwise the post's app link;
     * the system picks the app that handles the URI.
     */
    @Override
    public void onReport() {
        if(StringUtils.isEmpty(entity.linkUrl)){
            Uri uri = Uri.parse(DodoUrlBuilder.buildAppLinkUrl(entity.id));
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        }
        else {
            Uri uri = Uri.parse(entity.linkUrl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(it);
        }
    }

    @Override
    public void onShareTypeSelected(int shareTo) {

        // shareTo selects the target; values other than 1 to 4 do nothing.
        switch (shareTo){

            // In-app forward: builds a ForwardContentVO and opens channel selection for the
            // activity's island with it.
            case 1: {

                    // 构造转发的参数
                    ForwardContentVO forwardContentVO = new ForwardContentVO();
                    forwardContentVO.relatedType = 0;

                    String nickNamePrefix = entity.nickName;

                    // Content priority is link title for type 3, then article title, then text,
                    // then a fixed phrase. For example, nickName "abc" with articleTitle "Hi"
                    // gives "abc：Hi". A null link JSON result gives "abc：" here.
                    if (entity.type == 3) {
                        // 链接
                        PostLinkJsonEntity linkJson = JSON.parseObject(entity.linkOgJson, PostLinkJsonEntity.class);
                        forwardContentVO.content = nickNamePrefix + "：" + (linkJson != null ? linkJson.title : "");
                    } else if (StringUtils.isNotEmpty(entity.articleTitle)) {
                        // 长文
                        forwardContentVO.content = nickNamePrefix + "：" + entity.articleTitle;
                    } else if (StringUtils.isNotEmpty(entity.content)) {
                        forwardContentVO.content = nickNamePrefix + "：" + entity.content;
                    } else {
                        if (entity.type == 2) {
                            forwardContentVO.content = nickNamePrefix + "发布的图片";
                        } else {
                            forwardContentVO.content = nickNamePrefix + "的分享";
                        }
                    }

                    // The image is chosen only when imageListJson is non-empty; otherwise imageUrl
                    // is left unset. Inside, an empty list falls back to the link cover,
                    // preferring videoCoverUrl over image, and then to the avatar.
                    if (StringUtils.isNotEmpty(entity.imageListJson)) {
                        TypeToken<List<IsResourceInfoEntity>> typeToken = new TypeToken<List<IsResourceInfoEntity>>() {
                        };
                        List<IsResourceInfoEntity> images = JSON.parseObject(entity.imageListJson, typeToken.getType());
                        if (images.size() > 0) {
                            forwardContentVO.imageUrl = images.get(0).getResourceUrl();
                        } else {
                            // 没有图片时使用链接封面，封面也不存在时使用头像
                            PostLinkJsonEntity linkJson = JSON.parseObject(entity.linkOgJson, PostLinkJsonEntity.class);
                            if (linkJson != null &&
                                    (StringUtils.isNotEmpty(linkJson.videoCoverUrl) || StringUtils.isNotEmpty(linkJson.image))) {
                                forwardContentVO.imageUrl = StringUtils.isNotEmpty(linkJson.videoCoverUrl) ? linkJson.videoCoverUrl : linkJson.image;
                            } else {
                                forwardContentVO.imageUrl = entity.avatarUrl;
                            }
                        }
                    }
                    // Built from the activity's islandId and the post id.
                    forwardContentVO.jumpUrl = DeepLinkRouter.buildArticleDetailUrl(activity.islandId, entity.id);

                    AppNavigator.getInstance().gotoChannelChoiceWithForward(activity.activity, activity.islandId, null, "FORWARD_JUMP", forwardContentVO);
                    //确定转发
                    activity.shareDialog.dismiss();
            }
            break;

            case 2:
            {
                // The loading dialog opens here and is closed by the Glide target on success or
                // failure.
                activity.showLoadingDialog();
                TypeToken<List<IsResourceInfoEntity>> typeToken = new TypeToken<List<IsResourceInfoEntity>>() {
                };
                // fastjson parses with the Gson TypeToken's type; a null result goes to the
                // fallback branch.
                List<IsResourceInfoEntity> images = JSON.parseObject(entity.imageListJson, typeToken.getType());
                // With images, the first one is used and a ".gif" URL gets the jpg-format query
                // before loading, so PlainImageShareTarget receives the converted URL.
                if (images != null && images.size() > 0) {
                    String imageUrl = images.get(0).getResourceUrl();
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl = imageUrl + "?x-oss-process=image/format,jpg";
                    }
                    ImageLoader.loadDrawableCallback(activity.activity, imageUrl, new PlainImageShareTarget(this, imageUrl));
                } else {
                    // 没有图片时使用链接封面，封面也不存在时使用头像
                    PostLinkJsonEntity linkJson = JSON.parseObject(entity.linkOgJson, PostLinkJsonEntity.class);
                    // The fallback URL is loaded in converted form but passed raw to
                    // GifImageShareTarget, which applies the conversion again for its type check.
                    // For example, "c.gif" loads as "c.gif?x-oss-process=image/format,jpg".
                    String imageUrl;
                    if (linkJson != null &&
                            (StringUtils.isNotEmpty(linkJson.videoCoverUrl) || StringUtils.isNotEmpty(linkJson.image))) {
                        imageUrl = StringUtils.isNotEmpty(linkJson.videoCoverUrl) ? linkJson.videoCoverUrl : linkJson.image;
                    } else {
                        imageUrl = entity.avatarUrl;
                    }
                    ImageLoader.loadDrawableCallback(activity.activity,
                            imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl,
                            new GifImageShareTarget(this, imageUrl));
                }
            }
            break;

            case 3:
            {
                // Webpage share: same picture choice as case 2, with a title built the same way as
                // case 1's content.
                activity.showLoadingDialog();
                TypeToken<List<IsResourceInfoEntity>> typeToken = new TypeToken<List<IsResourceInfoEntity>>() {
                };
                List<IsResourceInfoEntity> images = JSON.parseObject(entity.imageListJson, typeToken.getType());
                String nickNamePrefix = entity.nickName;
                String shareTitle;
                if (entity.type == 3) {
                    // 链接
                    PostLinkJsonEntity linkJson = JSON.parseObject(entity.linkOgJson, PostLinkJsonEntity.class);
                    shareTitle = nickNamePrefix + "：" + linkJson.title;
                } else if (StringUtils.isNotEmpty(entity.articleTitle)) {
                    // 长文
                    shareTitle = nickNamePrefix + "：" + entity.articleTitle;
                } else if (StringUtils.isNotEmpty(entity.content)) {
                    shareTitle = nickNamePrefix + "：" + entity.content;
                } else {
                    if (entity.type == 2) {
                        shareTitle = nickNamePrefix + "发布的图片";
                    } else {
                        shareTitle = nickNamePrefix + "的分享";
                    }
                }

                // The first-image path hands the already converted URL to LinkCoverShareTarget;
                // the fallback path below hands the raw URL to GifLinkCoverShareTarget, which
                // converts it itself.
                if (images != null && images.size() > 0) {
                    String imageUrl = images.get(0).getResourceUrl();
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl = imageUrl + "?x-oss-process=image/format,jpg";
                    }
                    ImageLoader.loadDrawableCallback(activity.activity, imageUrl,
                            new LinkCoverShareTarget(this, shareTitle, imageUrl));
                } else {
                    // 没有图片时使用链接封面，封面也不存在时使用头像
                    PostLinkJsonEntity linkJson = JSON.parseObject(entity.linkOgJson, PostLinkJsonEntity.class);
                    String imageUrl;
                    if (linkJson != null &&
                            (StringUtils.isNotEmpty(linkJson.videoCoverUrl) || StringUtils.isNotEmpty(linkJson.image))) {
                        imageUrl = StringUtils.isNotEmpty(linkJson.videoCoverUrl) ? linkJson.videoCoverUrl : linkJson.image;
                    } else {
                        imageUrl = entity.avatarUrl;
                    }
                    ImageLoader.loadDrawableCallback(activity.activity,
                            imageUrl.endsWith(".gif") ? imageUrl + "?x-oss-process=image/format,jpg" : imageUrl,
                            new GifLinkCoverShareTarget(this, shareTitle, imageUrl));
                }
            }
            break;

            case 4:
            {
                // QQ share sends the picture URL rather than a bitmap, so no loading dialog or
                // Glide target is involved; both branches apply the jpg conversion before the
                // call.
                TypeToken<List<IsResourceInfoEntity>> typeToken = new TypeToken<List<IsResourceInfoEntity>>() {
                };
                List<IsResourceInfoEntity> images = JSON.parseObject(entity.imageListJson, typeToken.getType());
                String nickNamePrefix = entity.nickName;

                String title;
                if (entity.type == 3) {
                    // 链接
                    PostLinkJsonEntity linkJson = JSON.parseObject(entity.linkOgJson, PostLinkJsonEntity.class);
                    title = nickNamePrefix + "：" + linkJson.title;
                } else if (StringUtils.isNotEmpty(entity.articleTitle)) {
                    // 长文
                    title = nickNamePrefix + "：" + entity.articleTitle;
                } else if (StringUtils.isNotEmpty(entity.content)) {
                    title = nickNamePrefix + "：" + entity.content;
                } else {
                    if (entity.type == 2) {
                        title = nickNamePrefix + "发布的图片";
                    } else {
                        title = nickNamePrefix + "的分享";
                    }
                }

                if (images != null && images.size() > 0) {
                    String imageUrl = images.get(0).getResourceUrl();
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl = imageUrl + "?x-oss-process=image/format,jpg";
                    }

                    // The description "来自超级群「title」" is not truncated here, unlike the webpage
                    // share, and reads activity.island, which is loaded after the post detail.
                    ShareHelper.shareToQq(activity.activity, imageUrl,
                            StringUtils.toSafeString(DodoUrlBuilder.buildAppLinkUrl(entity.id)),
                            title,
                            String.format("来自超级群「%s」", activity.island.getTitle()));
                } else {
                    // 没有图片时使用链接封面，封面也不存在时使用头像
                    PostLinkJsonEntity linkJson = JSON.parseObject(entity.linkOgJson, PostLinkJsonEntity.class);
                    String imageUrl;
                    if (linkJson != null &&
                            (StringUtils.isNotEmpty(linkJson.videoCoverUrl) || StringUtils.isNotEmpty(linkJson.image))) {
                        imageUrl = StringUtils.isNotEmpty(linkJson.videoCoverUrl) ? linkJson.videoCoverUrl : linkJson.image;
                    } else {
                        imageUrl = entity.avatarUrl;
                    }
                    if (imageUrl.endsWith(".gif")) {
                        imageUrl = imageUrl + "?x-oss-process=image/format,jpg";
                    }

                    ShareHelper.shareToQq(activity.activity, imageUrl,
                            StringUtils.toSafeString(DodoUrlBuilder.buildAppLinkUrl(entity.id)),
                            title,
                            String.format("来自超级群「%s」", activity.island.getTitle()));
                }

            }
            break;




        }
    }
}
