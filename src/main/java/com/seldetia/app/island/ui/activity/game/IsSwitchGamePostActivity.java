/*
 * Builds a shareable career image for one user. The id from the intent starts an achievement
 * request, and its callback fills the stats and then starts three independent loads: game covers,
 * user name and avatar, and a QR code image. Game covers are placed by absolute margins in a grid
 * whose cell sizes are measured from the container only after the covers arrive. The save and
 * share handlers render the layout to a bitmap through getShareBitmap and keep the latest one in
 * cachedBitmap so onDestroy can recycle it. The loading dialog opened before the first request is
 * closed by the games request or by the achievement error.
 */
package com.seldetia.app.island.ui.activity.game;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helper.AppUtils;
import app.image.ImageUtils;
import app.storage.Storage;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.ui.binding.TintLinearLayoutBinding;

import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.QrcodeEntity;
import com.seldetia.app.data.entity.island.IsSwitchAchievementEntity;
import com.seldetia.app.data.entity.island.IsSwitchGameCareerEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;

import image.ImageLoader;
import image.ThumbnailUrlLoader;

import java.util.List;

import share.ShareHelper;

import toast.ToastUtils2;

public class IsSwitchGamePostActivity extends ToolbarActivity {

    private TintLinearLayoutBinding binding;
    private AccountLogic userLogic;
    private AppConfigLogic qrcodeLogic;

    private IslandGameLogic switchLogic;

    private long userId;

    IsSwitchGameCareerEntity career;
    UserInfoEntity userInfo;

    /**
     * Grid geometry in pixels, filled by computeGridSizes and read only by showGameCovers;
     * cellHalf is the height of a small cover, so every small cover is twice as wide as it is
     * tall.
     */
    private int gridTop;
    private int gridLeft;
    private int cellWidth;
    private int cellHalf;
    private int gapX;
    private int gapY;

    /**
     * Holds only the most recent rendering, because each getShareBitmap call replaces the
     * reference.
     */
    private Bitmap cachedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TintLinearLayoutBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // 接收用户ID
        userId = getIntent().getLongExtra("is_uid", 0L);
        // A missing extra gives the default 0, so this closes the screen, and the return skips
        // creating logics and starting any request.
        if (userId <= 0) {
            ToastUtils2.show(R.string.is_tips_user_not_exist);
            finish();
            return;
        }

        // 初始化 Logic
        userLogic = LogicFactory.createAccountLogic(activity);
        // All three logics are created and registered before loadAchievement, whose callbacks use
        // switchLogic, userLogic and qrcodeLogic.
        addLogic(userLogic);
        qrcodeLogic = LogicFactory.createAppConfigLogic(activity);
        addLogic(qrcodeLogic);
        switchLogic = new IslandGameLogic(activity);
        addLogic(switchLogic);

        initTitle();
        loadAchievement();
    }

    @Override
    protected void onDestroy() {
        // The bitmap of the last save or share is recycled here. The isRecycled check avoids
        // recycling it twice.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * 标题
     */
    private void initTitle() {
        setTitle("Switch游戏生涯");
    }

    /**
     * 更新统计信息
     */
    private void updateStats() {
        // 总游戏数量
        binding.titleText.setText(String.valueOf(career.gameCount));
        // 游戏时长
        binding.amountText.setText(career.gameDuration + "h");
        // 游戏价值
        binding.statusText.setText("¥" + career.gameValue);
        // 荣誉
        binding.dateText.setText("━━━  " + StringUtils.nullToEmpty(career.honor));
        // 等级徽章
        if (career.gameValue >= 1 && career.gameValue < 500) {
            binding.actionIcon.setImageResource(R.drawable.ic_switch_lv1);
        } else if (career.gameValue >= 500 && career.gameValue < 2000) {
            binding.actionIcon.setImageResource(R.drawable.ic_switch_lv2);
        } else if (career.gameValue >= 2000) {
            binding.actionIcon.setImageResource(R.drawable.ic_switch_lv3);
        } else {
            binding.actionIcon.setImageResource(R.drawable.ic_switch_lv1);
        }
    }

    /**
     * 展示用户信息
     */
    private void showUser() {
        // userInfo stays null until the user request succeeds, so a failed request leaves name and
        // avatar as they are in the layout.
        if (userInfo == null) return;
        binding.tagText.setText(userInfo.getNickName());
        ThumbnailUrlLoader.loadThumb300(userInfo.getAvatarUrl(), binding.avatarImage);
    }

    private Bitmap getShareBitmap() {
        // The footer is rendered again for each save or share, so covers, avatar and QR code that
        // loaded since the last one are in the image.
        cachedBitmap = ImageUtils.createBitmapFromViewGroup(binding.orderStatusLayout);
        return cachedBitmap;
    }

    /**
     * 计算网格尺寸
     */
    private void computeGridSizes() {
        // orderImageLayout has a width of 0 until it has been laid out; this runs only from
        // showGameCovers, after the games request has returned.
        gridTop = AppUtils.dp2pxTyped(activity, 340.0F);
        gridLeft = AppUtils.dp2pxTyped(activity, 16.0F);
        gapX = AppUtils.dp2pxTyped(activity, 8.0F);
        gapY = AppUtils.dp2pxTyped(activity, 6.0F);
        int container = binding.orderImageLayout.getWidth();
        // The row is three cells, two gaps and a margin on each side; with gridLeft 32, gapX 16
        // and a 720 px container, cellWidth is (720 - 64 - 32) / 3 = 208 and cellHalf is 104.
        cellWidth = (container - gridLeft * 2 - gapX * 2) / 3;
        cellHalf = cellWidth / 2;
    }

    /**
     * 加载数据
     */
    private void loadAchievement() {
        showLoadingDialog();
        switchLogic.loadSwitchCareerInfo(userId, new ResultCallback<IsSwitchAchievementEntity>() {
            @Override
            public void onFinish(IsSwitchAchievementEntity result) {
                // A missing achievement becomes an empty career, so updateStats can read its
                // fields without a null check.
                career = result.achievement;
                if (career == null) {
                    career = IsSwitchGameCareerEntity.instOfEmpty();
                }
                // The three follow-up loads start only once the career is known and are not
                // chained to each other; only loadGames closes the loading dialog.
                updateStats();
                loadGames();
                loadUserInfo();
                loadQrcode();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error none of the follow-up loads start, so the dialog has to be closed here.
                dismissLoadingDialog();
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * 加载游戏封面
     */
    private void loadGames() {
        // 18 and null are passed unchanged to loadSwitchCareerGames; the dialog is dismissed
        // whichever way the call ends.
        switchLogic.loadSwitchCareerGames(userId, 18, null, new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> result) {
                dismissLoadingDialog();
                showGameCovers(result.list);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 加载二维码
     */
    private void loadQrcode() {
        // With userId 42 the params string is "userId=42".
        String params = String.format("userId=%d", userId);
        qrcodeLogic.fetchWxQrcode("pages/packageIsland/game/switch/main", params, new ResultCallback<QrcodeEntity>() {
            @Override
            public void onFinish(QrcodeEntity result) {
                // An empty url leaves coverImage unchanged and shows no message.
                if (StringUtils.isNotEmpty(result.url)) {
                    ImageLoader.loadDrawableCallback(activity, result.url, new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            binding.coverImage.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        userLogic.getUserInfoDetail(userId, 0L, new ResultCallback<UserInfoResultEntity>() {
            @Override
            public void onFinish(UserInfoResultEntity result) {
                userInfo = result.user;
                showUser();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * 展示游戏封面网格：第一个占两列两行，其余每行三个
     */
    private void showGameCovers(List<IslandGameEntity> games) {
        // A null or empty list adds no views and skips computeGridSizes as well.
        if (games == null || games.isEmpty()) return;

        computeGridSizes();

        LayoutInflater inflater = LayoutInflater.from(activity);
        int colStep = cellWidth + gapX;
        int rowStep = cellHalf + gapY;
        // Rows 0 and 1 hold the big cover and covers 1 and 2, so from cover 3 on, the rows start
        // at row 2.
        int row23Top = gridTop + rowStep * 2;

        for (int i = 0; i < games.size(); i++) {
            // Inflated without a parent, so size and position come only from the
            // FrameLayout.LayoutParams set below.
            ImageView imageView = (ImageView) inflater.inflate(R.layout.is_item_switch_game_post, null);

            int viewWidth, viewHeight;
            if (i == 0) {
                // The first cover spans two columns plus the gap between them and two rows plus
                // their gap, so its edges line up with the small covers next to and below it.
                viewWidth = cellWidth * 2 + gapX;
                viewHeight = cellHalf * 2 + gapY;
            } else {
                viewWidth = cellWidth;
                viewHeight = cellHalf;
            }

            int x, y;
            if (i == 0) {
                x = gridLeft;
                y = gridTop;
            } else if (i == 1) {
                x = gridLeft + colStep * 2;
                y = gridTop;
            } else if (i == 2) {
                x = gridLeft + colStep * 2;
                y = gridTop + rowStep;
            } else {
                // Example: i = 7 gives index 4, row 1 and col 1, so x = gridLeft + colStep and y =
                // gridTop + 3 * rowStep; an 18-item list ends at i = 17, with row 4 and col 2.
                int index = i - 3;
                int row = index / 3;
                int col = index % 3;
                x = gridLeft + col * colStep;
                y = row23Top + row * rowStep;
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, viewHeight);
            // The left and top margins act as absolute coordinates inside the container; right and
            // bottom stay 0.
            params.setMargins(x, y, 0, 0);
            imageView.setLayoutParams(params);

            binding.orderImageLayout.addView(imageView);
            ThumbnailUrlLoader.loadSafe(games.get(i).cover, imageView);
        }
    }

    // ======================== 点击事件 ========================

    @OnClick
    void onClickSave() {
        // A path that StringUtils.isNotEmpty rejects is reported as a failed save.
        final String path = Storage.savePostImage(activity, getShareBitmap());
        if (StringUtils.isNotEmpty(path)) {
            ToastUtils2.show(R.string.is_tips_save_success);
        } else {
            ToastUtils2.show(R.string.is_tips_save_failure);
        }
    }

    @OnClick
    void onClickShareWx() {
        Bitmap bitmap = getShareBitmap();
        // A null rendering skips sharing with no message; the two share handlers differ only in
        // the 2 or 1 passed to shareBitmap.
        if (bitmap != null) ShareHelper.shareBitmap(bitmap, 2);
    }

    @OnClick
    void onClickShareWxLine() {
        Bitmap bitmap = getShareBitmap();
        if (bitmap != null) ShareHelper.shareBitmap(bitmap, 1);
    }
}
