/*
 * Runs on first launch: it lists suggested games in a two-column staggered grid and lets the user
 * tick the ones they like. Ticked ids are kept as strings in selectedIds and written to PrefsStore
 * under is_first_mark_list on every toggle. Each row binding reloads that stored list, so
 * PrefsStore decides both the checkmarks and the footer background. Skip stores
 * is_first_mark_hide, posts IntBox(1) and closes the screen. Sure needs at least one tick and then
 * opens login. Back needs two presses within two seconds and then sends the app to the home
 * screen.
 */
package com.seldetia.app.island.ui.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import toast.ToastUtils2;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.util.GameTagIconHelper;
import com.seldetia.app.logic.ResultCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ListWithFooterBinding;

import app.analytics.AnalyticsFacade;

import app.prefs.PrefsStore;

import app.model2.IntBox;

import org.greenrobot.eventbus.EventBus;

import app.nav.AppNavigator;

import image.ImageLoader;

import com.chad.library.adapter.base.module.LoadMoreModule;

import display.density.DensityUtils;

/**
 * 群游戏标签首次打开界面
 *
 */
public class IsGameFirstMarkActivity extends com.seldetia.app.ui.base.BaseActivity {

    private ListWithFooterBinding binding;
    private MarkAdapter adapter;
    private IslandGameLogic presenter;
    /**
     * Created in onCreate and used to clear exitPending 2000 ms after the first back press.
     */
    private Handler handler;
    /**
     * Ticked game ids as strings; replaced by the stored list each time a row is bound.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * True during the two-second window after a first back press.
     */
    private boolean exitPending = false;

    private void initRecycler() {
        binding.listView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MarkAdapter();
        binding.listView.setAdapter(adapter);
    }

    private void resetExitPending() {
        exitPending = false;
    }

    /**
     * A single request with no paging; its items are appended once and shown with
     * notifyDataSetChanged.
     */
    private void loadData() {
        presenter.loadGameBootstrapList(new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> entity) {
                if (entity == null) {
                    return;
                }
                if (entity.list != null && entity.list.size() > 0) {
                    adapter.getData().addAll(entity.list);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // Marks the load-more footer as failed and shows the server message as a toast.
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 判断是否双次回退，防手滑
        if (!exitPending) {
            exitPending = true;
            ToastUtils2.show("双击回退退出程序");
            handler.postDelayed(this::resetExitPending, 2000L);
        } else {
            // 回退到首页，也就是回退到桌面
            Intent backHome = new Intent(Intent.ACTION_MAIN);
            // A MAIN intent with CATEGORY_HOME and NEW_TASK brings up the launcher, which moves
            // the app to the background.
            backHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            backHome.addCategory(Intent.CATEGORY_HOME);
            startActivity(backHome);
        }
    }

    @OnClick
    void onClickSkip() {
        AnalyticsFacade.trackEvent(IsGameFirstMarkActivity.this, "new_sign_click_pass");
        PrefsStore.putBoolean("is_first_mark_hide", Boolean.TRUE);
        EventBus.getDefault().post(new IntBox(1));
        finish();
    }

    @OnClick
    void onClickSure() {
        // With nothing ticked, only a toast is shown and the screen stays open.
        if (selectedIds.size() > 0) {
            AnalyticsFacade.trackEvent(IsGameFirstMarkActivity.this, "new_sign_click_open");
            AppNavigator.getInstance().gotoLogin(activity);
            finish();
        } else {
            ToastUtils2.show("请勾选游戏");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStyle(com.seldetia.app.data.R.color.transparent, false);
        binding = ListWithFooterBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // Binds after setContentView, so the click views tvSure and tvSkip can be found in the
        // content view.
        ButterKnife.bind(this);
        addLogic(presenter = new IslandGameLogic(this));

        // A Handler with no looper argument uses the current thread's looper, which is the main
        // thread in onCreate.
        handler = new Handler();

        initRecycler();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.trackEvent(this, "new_sign_page_show");
    }

    class MarkAdapter extends BaseQuickAdapter<IslandGameEntity, BaseViewHolder> implements LoadMoreModule {

        public MarkAdapter() {
            super(R.layout.item_is_game_mark);
            new RequestOptions();
        }

        @Override
        protected void convert(BaseViewHolder holder, IslandGameEntity item) {
            if (StringUtils.isNotEmpty(item.cover)) {
                ImageLoader.loadWithOptions(activity, item.cover, (RoundedImageView) holder.getView(R.id.riv_cover), GameTagIconHelper.defaultRequestOptions);
                ImageLoader.loadWithOptions(activity, item.cover, (RoundedImageView) holder.getView(R.id.riv_cover_bg), GameTagIconHelper.defaultRequestOptions);
            } else {
                holder.setImageResource(R.id.riv_cover, R.drawable.ic_festival_cover);
                holder.setImageResource(R.id.riv_cover_bg, R.drawable.ic_island_default_bg);
            }
            holder.setGone(R.id.riv_cover, true);

            // Reloaded from PrefsStore at every bind, so checkmarks and the footer match the
            // stored ids.
            selectedIds = PrefsStore.getList("is_first_mark_list", String.class);
            if (selectedIds.size() > 0) {
                binding.footerLayout.setBackgroundResource(R.drawable.shape_dd_rec16_main);
            } else {
                binding.footerLayout.setBackgroundResource(R.drawable.ic_gradient_recommend);
            }
            // The flag is cleared, then set again if the id matches any stored string. Example:
            // item.id 42 with stored ["7", "42"] ends up ticked.
            item.isSelect = false;

            for (int i = 0; i < selectedIds.size(); i++) {
                if (String.valueOf(item.id).equals(selectedIds.get(i))) {
                    item.isSelect = true;
                }
            }

            // Tapping the image flips the tick, adds or removes the id string, saves the list,
            // updates the footer and redraws only this row. remove(String) drops the first equal
            // element.
            holder.getView(R.id.ivMarkImg).setOnClickListener(mView -> {
                AnalyticsFacade.trackEvent(IsGameFirstMarkActivity.this, "new_sign_click_game");
                item.isSelect = !item.isSelect;
                if (item.isSelect) {
                    selectedIds.add(String.valueOf(item.id));
                } else {
                    selectedIds.remove(String.valueOf(item.id));
                }
                PrefsStore.putList("is_first_mark_list", selectedIds);
                if (selectedIds.size() > 0) {
                    binding.footerLayout.setBackgroundResource(R.drawable.shape_dd_rec16_main);
                } else {
                    binding.footerLayout.setBackgroundResource(R.drawable.ic_gradient_recommend);
                }
                notifyItemChanged(getItemPosition(item));
            });
            // Tapping the check icon does exactly what tapping the image does.
            holder.getView(R.id.ivMarkCheck).setOnClickListener(mView -> {
                AnalyticsFacade.trackEvent(IsGameFirstMarkActivity.this, "new_sign_click_game");
                item.isSelect = !item.isSelect;
                if (item.isSelect) {
                    selectedIds.add(String.valueOf(item.id));
                } else {
                    selectedIds.remove(String.valueOf(item.id));
                }
                PrefsStore.putList("is_first_mark_list", selectedIds);

                if (selectedIds.size() > 0) {
                    binding.footerLayout.setBackgroundResource(R.drawable.shape_dd_rec16_main);
                } else {
                    binding.footerLayout.setBackgroundResource(R.drawable.ic_gradient_recommend);
                }

                notifyItemChanged(getItemPosition(item));
            });
            // The check icon follows the isSelect value worked out above.
            if (item.isSelect) {
                holder.setImageResource(R.id.ivMarkCheck, R.drawable.ic_radio_main);
            } else {
                holder.setImageResource(R.id.ivMarkCheck, R.drawable.ic_radio_nor);
            }
            holder.setText(com.seldetia.app.data.R.id.tv_title, item.titleCN);

            ((LinearLayout) holder.getView(R.id.llPlatform)).removeAllViews();
            // The container is cleared first because recycled rows still hold earlier icons; then
            // one 16dp icon is added per platform.
            for (int i = 0; i < item.platforms.size(); i++) {
                ImageView imageView = new ImageView(IsGameFirstMarkActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F)));
                imageView.setLayoutParams(params);
                ImageLoader.loadWithThumbOptions(IsGameFirstMarkActivity.this, GameTagIconHelper.getGameTagIconUrl(item.platforms.get(i).pid), imageView);
                ((LinearLayout) holder.getView(R.id.llPlatform)).addView(imageView);
            }
        }
    }
}
