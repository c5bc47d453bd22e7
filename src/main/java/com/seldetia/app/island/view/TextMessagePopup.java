/*
 * Shows a bottom popup with a comment's author, time, level and formatted body, plus a link
 * preview card when the body holds a link. bindEntity fills every view and shows the popup. onShow
 * registers the popup on the default EventBus and onDismiss unregisters it, so ShareEvents arrive
 * only between the two. When the body has a link but the comment has no quote, bindEntity hands
 * the link to IslandLinkHelper after a delay, and a matching ShareEvent can later fill and reveal
 * the card.
 */
package com.seldetia.app.island.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.nav.AppNavigator;
import app.ui.binding.IslandProfileBinding;

import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.net.auth.AuthManager;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.ui.base.BasePopupWindow;
import com.seldetia.app.ui.view.custom.IslandTextView;

import share.ShareEvent;

import image.ThumbnailUrlLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TextMessagePopup extends BasePopupWindow {

    private IslandProfileBinding binding;
    private CommentActionListener listener;

    private Activity activity;
    private IslandChannelCmtEntity entity;
    private MdTextHandler textHandler;
    private Handler handler;

    public TextMessagePopup(@NonNull Activity activity, @NonNull MdTextHandler textHandler) {
        super(activity, true, false);
        this.activity = activity;
        binding = IslandProfileBinding.inflate(LayoutInflater.from(activity), bottomPopupContainer, false);
        setView(binding.getRoot());
        // Created on the thread that builds the popup, which therefore needs a Looper; bindEntity
        // uses it to post the delayed link hand-off.
        handler = new Handler();
        this.textHandler = textHandler;
        bindListeners();
    }

    /**
     * Reveals the preview card and fills it from the quote. The cover comes from imageUrl when
     * that is non-empty and from imageResId otherwise, and the play icon shows only for video
     * quotes. The title is not checked here, so callers decide whether a quote is worth showing.
     */
    private void bindSnsQuote(HtmlSnsQuote snsQuote) {
        RelativeLayout layout = binding.actionLayout;
        layout.setVisibility(View.VISIBLE);
        binding.statusText.setText(StringUtils.toDisplayText(snsQuote.title));
        if (StringUtils.isNotEmpty(snsQuote.imageUrl)) {
            ThumbnailUrlLoader.loadSafe(snsQuote.imageUrl, binding.coverImage);
        } else {
            binding.coverImage.setImageResource(snsQuote.imageResId);
        }
        binding.playIcon.setVisibility(snsQuote.isVideoType() ? View.VISIBLE : View.GONE);
    }

    /**
     * Display height in pixels, or -1 without a window service; from API 17 the system bars are
     * counted.
     */
    public static int getScreenHeight(Context context) {
        //屏幕高度
        WindowManager systemService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (systemService == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            systemService.getDefaultDisplay().getRealSize(point);
        } else {
            systemService.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    private void bindListeners() {
        binding.avatarImage.setOnClickListener(this::onAvatarClick);
        binding.actionLayout.setOnClickListener(this::onQuoteClick);
        binding.titleText.setOnClickListener(this::onPrimaryClick);
        binding.infoLayout.setOnClickListener(this::onSecondaryClick);
    }

    /**
     * Reads islandId and uid from the bound entity, so bindEntity must have run before the avatar
     * can be tapped.
     */
    private void onAvatarClick(View view) {
        AppNavigator.getInstance().gotoIsUserProfile(this.activity, entity.islandId, entity.uid);
    }

    /**
     * Links starting with "seldetia" go through the deep-link router. Any other link opens as an
     * in-app web page with an empty title.
     */
    private void onQuoteClick(View view) {
        // Nothing happens unless a comment is bound, it has a quote and the quote's url is
        // non-empty; a ShareEvent may have replaced that quote since binding.
        if (null != this.entity && null != this.entity.snsQuote && StringUtils.isNotEmpty(entity.snsQuote.url)) {
            String url = entity.snsQuote.url;
            //解析外链
            if (url.startsWith("seldetia")) {
                DeepLinkRouter.getInstance().openUrlStringWithFlag(this.activity, url, true);
            } else {
                AppNavigator.getInstance().gotoWebPageByUrl(this.activity, "", url);
            }
        }
    }

    private void onPrimaryClick(View view) {
        if (null != this.listener && null != entity) {
            this.listener.onCommentAction(this.entity.id);
        }
    }

    private void onSecondaryClick(View view) {
        if (null != this.listener && null != entity) {
            this.listener.onCommentAction(this.entity.id);
        }
    }

    /**
     * Passes the channel id, the comment id and the url found in the body to
     * IslandLinkHelper.parseDeepLink.
     */
    private static void reportComment(IslandChannelCmtEntity entity, String url) {
        IslandLinkHelper.parseDeepLink(entity.islandChannelId, entity.id, url);
    }

    /**
     * For example, 2400 px gives 1920, and a -1 height gives 0.
     */
    @Override
    protected int getMaxHeight() {
        //屏幕最大高度占比 80%
        return (int) (getScreenHeight(getContext()) * 0.80f);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The check stops a second dismissal from unregistering a subscriber that is no longer
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it writes to views. The event counts only if it names the
     * bound comment and carries a quote; the quote is stored on the entity so that a later card
     * tap opens its url.
     */
    @Subscribe
    (
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(ShareEvent event) {
        if (null != entity && entity.id == event.commentId && null != event.snsQuote) {
            this.entity.snsQuote = event.snsQuote;
            bindSnsQuote(event.snsQuote);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // EventBus throws when a subscriber registers twice, so repeated shows check first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setTextMessagePopupHandler(CommentActionListener listener) {
        this.listener = listener;
    }

    public void bindEntity(@NonNull IslandChannelCmtEntity entity) {
        this.entity = entity;
        binding.styledText.setText(entity.getNickName(AuthManager.getLoginedUserUid(getContext())));
        binding.countText.setText(IslandLinkHelper.formatDateTime(entity.createTime));
        ThumbnailUrlLoader.loadThumb300(entity.getAvatarUrl(AuthManager.getLoginedUserUid(getContext())), binding.avatarImage);
        if (!ColorUtils.HELPER.applyFancyColor(binding.styledText, entity.fancyColor)) {
            binding.styledText.setTextColor(ColorUtils.HELPER.parseColorOrRes(entity.color, R.color.text_primary));
        }
        int level = entity.level;
        if (level <= 0) {
            binding.levelView.setVisibility(View.GONE);
        } else {
            binding.levelView.setVisibility(View.VISIBLE);
        }
        // Levels of 0 and below hide the view, but it is still bound with the island id, level and
        // uid.
        binding.levelView.bindLevel(entity.islandId, level, entity.uid);
        IslandTextView descriptionText = binding.descriptionText;
        descriptionText.setCommentEntity(entity, textHandler);
        // Read after setCommentEntity, because the text view finds the first http link in the body
        // it was just given.
        String firstHttpUrl = descriptionText.getFirstHttpUrl();

        //外链上报与展示逻辑：
        // 1：服务器返回了外链数据；展示内容，不上报；
        // 2：服务器未返回外链数据，前端解析展示了第一个外链；上报；
        if (!StringUtils.isNotEmpty(firstHttpUrl)) {
            // No link in the body: the card stays hidden whatever quote the entity carries.
            binding.actionLayout.setVisibility(View.GONE);
        } else {
            HtmlSnsQuote snsQuote = entity.snsQuote;
            if (null != snsQuote && StringUtils.isNotEmpty(snsQuote.title)) {
                bindSnsQuote(snsQuote);
            } else {
                // A quote without a title hides the card. The hand-off below runs only when there
                // is no quote object at all, so a quote without a title is never passed on.
                binding.actionLayout.setVisibility(View.GONE);
                if (null == snsQuote) {
                    // The lambda captures the parameter and the local url, so a later bindEntity
                    // does not change what is passed after the 300 ms delay.
                    handler.postDelayed(() -> {
                        reportComment(entity, firstHttpUrl);
                    }, 300);
                }
            }
        }

        show();
    }
}
