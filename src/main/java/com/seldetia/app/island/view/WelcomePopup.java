/*
 * Shows a bottom popup that welcomes a user to an island: the owner's avatar and name, one welcome
 * message in a list and an optional join button. The constructor only stores its arguments,
 * because the views exist only after onCreate binds them through ButterKnife. The two click
 * handlers forward to a WelcomePopupHandler, which must be set with setWelcomePopopHandler before
 * either button is tapped.
 */
package com.seldetia.app.island.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.seldetia.app.ui.xpopup.core.BottomPopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

public class WelcomePopup extends BottomPopupView {

    Context context;
    private WelcomeMemberAdapter adapter;

    @BindView(R.id.avatar5)
    RoundedImageView ivAvatar;
    @BindView(R.id.level2)
    TextView tvName;
    @BindView(R.id.list)
    RecyclerView rvItemList;
    @BindView(R.id.container6)
    LinearLayout vgBtn;
    String islandName;
    String message;
    boolean showJoin;
    String avatarUrl;
    String userName;

    private WelcomePopupHandler handler;

    /**
     * name becomes islandName, which the list row uses; join controls both the join button and the
     * row's formatting.
     */
    public WelcomePopup(@NonNull Context context, String message, String name, boolean join, String avatarUrl, String userName) {
        super(context);
        this.context = context;
        this.message = message;
        this.islandName = name;
        this.showJoin = join;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
    }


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

    @Override
    protected int getImplLayoutId() {
        return R.layout.is_welcome_popup;
    }

    /**
     * For example, a 2400 px screen gives a cap of 1920.
     */
    @Override
    protected int getMaxHeight() {
        //屏幕最大高度占比 80%
        return (int) (getScreenHeight(getContext()) * 0.80f);
    }

    @OnClick(R.id.section)
    public void onClickDismiss() {
        this.handler.onDismissClicked();
    }

    @OnClick(R.id.secondLabel3)
    public void onClickJoin() {
        this.handler.onJoinClicked();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before any field below is used; until then the view fields are null.
        ButterKnife.bind(this);

        rvItemList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WelcomeMemberAdapter();
        rvItemList.setAdapter(adapter);
        // The adapter starts without data, so this message is its only row.
        adapter.getData().add(message);
        if (showJoin) {
            vgBtn.setVisibility(VISIBLE);
        } else {
            vgBtn.setVisibility(GONE);
        }
        // Without an avatar url, the given userName is ignored and a default avatar with a fixed
        // label is shown.
        if (StringUtils.isNotEmpty(avatarUrl)){
            ThumbnailUrlLoader.loadThumb300(avatarUrl, ivAvatar);
            tvName.setText(userName);
        }else{
            ivAvatar.setImageResource(R.drawable.default_avatar);
            tvName.setText("群主用户名");
        }
    }

    @Override
    protected void onDismiss() {
        Log.e("tag", "onDismiss");
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    public void setWelcomePopopHandler(WelcomePopupHandler handler) {
        this.handler = handler;
    }

    /**
     * Row adapter for the message list; each row shows one string in an IslandTextView.
     */
    class WelcomeMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

        public WelcomeMemberAdapter() {
            super(R.layout.is_item_welcome);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            IslandTextView tvTitle = helper.getView(R.id.tv_title);
            // The raw message goes through toDisplayText, then is set together with islandName, an
            // empty string and showJoin.
            String s = StringUtils.toDisplayText(item);
            tvTitle.setTextWithTargetsFlag(s, islandName, "", showJoin);
        }
    }

    /**
     * Receives the popup's two button taps; what dismissing and joining do is left to the
     * implementation.
     */
    public interface WelcomePopupHandler {

        void onDismissClicked();

        void onJoinClicked();
    }


}
