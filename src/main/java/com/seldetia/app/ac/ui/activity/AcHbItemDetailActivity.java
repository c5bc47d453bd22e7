/*
 * Shows one handbook item chosen by intent extras and lets a logged-in user toggle owning, wanting
 * and the exchange flag, or set an owned count. onCreate checks the extras and calls loadItem,
 * which sets the title, adjusts visibility by type, wires the number input and then fetches the
 * item through HbService. showItem runs only after that fetch succeeds; it fills the header and
 * builds the pager pages. Each toggle sends its change to HbService and changes the shared item
 * fields only in the success callback, then refreshes views through the update*State helpers;
 * several changes are also posted on EventBus as IdCount or StatusFlags events.
 */
package com.seldetia.app.ac.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.fragment.AcHbDetailListFragment;
import com.seldetia.app.ac.ui.fragment.AcHbDetailTableFragment;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ac.conf.HbTypeConfigEntity;
import com.seldetia.app.data.entity.ac.hb.HbArtWorkEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemResultEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseToolbarActivity;
import com.seldetia.app.ui.view.custom.NumberInput;
import com.seldetia.app.ui.vo.TabEntity;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.config.HbConfigManager;
import app.config.ItemCategories;

import app.ui.binding.TabPagerBinding;

import app.model.IdCount;
import app.model.StatusFlags;

import handbook.HandbookUtil;

import image.ThumbnailUrlLoader;

import org.greenrobot.eventbus.EventBus;

import app.pager.BaseFragment;
import app.pager.ViewPagerAdapter;

import app.service.HbService;

import share.ShareHelper;

import stream.ListStream;
import stream.StreamCollectors;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class AcHbItemDetailActivity extends BaseToolbarActivity {
    private TabPagerBinding binding;

    private HbService presenter;
    /**
     * Type code from the intent; it selects which views show, which tabs exist and which flags are
     * drawn.
     */
    private int handbookType;
    private long itemId;
    private HbItemEntity item;
    private HbTypeConfigEntity typeConfig;

    /**
     * Filled from the item info result and used only to build the second and third tab titles, so
     * they must be set before setupTabs runs.
     */
    public int userHaveCount;
    public int userWantCount;

    private ViewPagerAdapter pagerAdapter;
    private AcHbDetailTableFragment tableFragment;
    private AcHbDetailListFragment wantListFragment;
    private AcHbDetailListFragment haveListFragment;
    /**
     * The same list instance is handed to the pager adapter, so fragments appended later show up
     * only after notifyDataSetChanged.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private List<CustomTabEntity> tabEntities;

    /**
     * Receives the item as its related object once showItem has bound it, so it does nothing
     * before the item loads.
     */
    NumberInput.OnNumberChangeListener numberInputListener = new NumberInput.OnNumberChangeListener() {
        @Override
        // listener for number input
        public void onValueChanged(int value, Object relatedObject) {
            if (relatedObject == null) return;

            HbItemEntity entity = (HbItemEntity) relatedObject;
            // The count is written to the shared item and sent at once with a null callback, so
            // the local value is not rolled back if the request fails.
            entity.count = value;
            // update item count
            presenter.setItemHave(entity.id, value, null);
            // and tell others about this change
            EventBus.getDefault().post(new IdCount(entity.id, entity.count));

            // For type 4 the tip view is hidden while the count is positive; dropping to 0 also
            // clears wanted locally without a server call.
            if (handbookType == 4) {
                binding.tipText.setVisibility(value > 0 ? View.GONE : View.VISIBLE);
                if (value == 0) {
                    entity.wanted = false;
                    updateWantState();
                }
            }
        }

        @Override
        // only allow changes while logged in
        public boolean canChange() {
            // A change is allowed only when redirectIfNotLogin returns false.
            return !redirectIfNotLogin();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife.bind runs after setContentView so the @OnClick handlers attach to views
        // under the inflated root.
        binding = TabPagerBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        presenter = new HbService(this);
        addLogic(presenter);

        handbookType = getIntent().getIntExtra("ac_handbook_type", 0);
        itemId = getIntent().getLongExtra("ac_handbook_item_id", 0L);
        // Both extras default to 0, so a missing type or id closes the screen before anything
        // loads.
        if (handbookType <= 0 || itemId <= 0) {
            finish();
            return;
        }

        // Read once here and passed unchanged to the table fragment in showItem.
        typeConfig = HbConfigManager.getInstance().getHbTypeConfig(handbookType);
        loadItem();
    }

    /**
     * Only makes views visible and never hides any, so views not listed for a type keep their
     * layout default. It runs before setupNumberInput, which acts only if the number input is
     * visible at that moment.
     */
    void updateViewsByType() {
        switch (handbookType) {
            case 1:
            case 2:
            case 15:
            case 16:
                binding.subtitleText.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 9:
                binding.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.tipText.setVisibility(View.VISIBLE);
                break;
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.tipText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    void loadItem() {
        String subTitle = ItemCategories.subCategoryNames.get(handbookType);
        // When no sub-category name exists for the type, or it is empty, the fixed fallback title
        // is used.
        setTitle(StringUtils.defaultIfEmpty(subTitle, "\u56fe\u9274"));

        updateViewsByType();
        setupNumberInput();

        // On success the header shows, but a null result or a null item closes the screen. On
        // error the header is hidden and the message appears both in actionText and as a toast,
        // and the screen stays open.
        presenter.getItemInfo(itemId, new ResultCallback<HbItemResultEntity>() {
            @Override
            public void onFinish(HbItemResultEntity resultEntity) {
                binding.headerLayout.setVisibility(View.VISIBLE);
                binding.actionText.setVisibility(View.GONE);

                if (resultEntity == null || resultEntity.item == null) {
                    finish();
                    return;
                }
                item = resultEntity.item;
                userHaveCount = resultEntity.userHaveCount;
                userWantCount = resultEntity.userWantCount;
                showItem();
            }

            @Override
            public void onError(int code, String msg) {
                binding.headerLayout.setVisibility(View.GONE);
                binding.actionText.setText(msg);
                binding.actionText.setVisibility(View.VISIBLE);

                ToastUtils2.show(msg);
            }
        });
    }

    void setupNumberInput() {
        // When the input is hidden no listener is attached, so onValueChanged can never fire.
        if (binding.numberInput.getVisibility() != View.VISIBLE) {
            return;
        }

        // limit input value to a non-negative number
        binding.numberInput.setMin(0);
        binding.numberInput.setActionListener(numberInputListener);
    }

    /**
     * Needs item to be set and must run once per item: a second call would append another set of
     * pages to fragments.
     */
    void showItem() {
        ThumbnailUrlLoader.loadSafe(item.picUrl, binding.coverImage);
        updateHaveState();
        updateWantState();

        // fill NumberInput only when it is shown
        if (binding.numberInput.getVisibility() == View.VISIBLE) {
            binding.numberInput.setValue(item.count);
            // Binding the item object itself means the listener edits the same instance the toggle
            // handlers read.
            binding.numberInput.setRelatedObj(item);
        }

        if (handbookType == 9) {
            // item.artWork is dereferenced without a check, so type 9 items must carry it. Its
            // true picture replaces the cover loaded above.
            HbArtWorkEntity artWork = item.artWork;

            ThumbnailUrlLoader.loadSafe(artWork.truePicUrl, binding.coverImage);
            if (StringUtils.isNotEmpty(artWork.fakePicUrl)) {
                binding.avatarImage.setVisibility(View.VISIBLE);
                ThumbnailUrlLoader.loadSafe(artWork.fakePicUrl, binding.avatarImage);
                binding.footerLayout.setVisibility(View.VISIBLE);
            }
        }

        // The adapter is built over the still-empty list; pages are added afterwards and announced
        // by the notifyDataSetChanged at the end.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);

        tableFragment = new AcHbDetailTableFragment();
        tableFragment.setArgs(handbookType, item, typeConfig);
        fragments.add(tableFragment);

        // Comparable types get three pages in tab order: table at 0, list with argument 1 at 1,
        // list with argument 2 at 2. Other types get only the table page, with no tabs and no
        // collapsing toolbar setup.
        if (HandbookUtil.isComparable(handbookType)) { // 3 tabs
            wantListFragment = new AcHbDetailListFragment();
            wantListFragment.setArgs(1, item);
            fragments.add(wantListFragment);

            haveListFragment = new AcHbDetailListFragment();
            haveListFragment.setArgs(2, item);
            fragments.add(haveListFragment);

            setupTabs();
            initCollapsingToolbar();
        }
        pagerAdapter.notifyDataSetChanged();
    }

    private void initCollapsingToolbar() {
        // scrim color shown when the toolbar is collapsed
        binding.collapsingToolbar.setContentScrimColor(getColor(com.seldetia.app.data.R.color.colorPrimary));
        // let the bottom layout collapse in parallax mode
        CollapsingToolbarLayout.LayoutParams params =
                (CollapsingToolbarLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
        params.setCollapseMode(2);
        binding.bottomLayout.setLayoutParams(params);
    }

    private static TabEntity toTabEntity(String title) {
        return new TabEntity(title, 0, 0);
    }

    private void setupTabs() {
        List<String> tabNames = new ArrayList<>();
        tabNames.add("\u56fe\u9274\u4fe1\u606f");
        // Tab titles follow the page order; the second and third embed userHaveCount and
        // userWantCount, e.g. 5 and 2 give titles with those numbers.
        tabNames.add(String.format("%d\u4eba\u53ef\u4ea4\u6362", userHaveCount));
        tabNames.add(String.format("%d\u4eba\u60f3\u8981", userWantCount));

        // The raw List cast turns the List of TabEntity into the CustomTabEntity list the tab
        // layout expects; a copy is then passed to setTabData.
        tabEntities = (List) ListStream.of(tabNames).map(AcHbItemDetailActivity::toTabEntity).collect(StreamCollectors.toList());
        binding.tabLayout.setTabData(new ArrayList<>(tabEntities));
        // Tab selection and page changes feed each other, so tapping a tab moves the pager and
        // swiping the pager moves the tab highlight.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // nothing to do
            }
        });

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
            }
        });

        binding.tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Gives a toggle label the "on" text color and background when enabled, and the gray "off"
     * look otherwise.
     */
    void applyToggleStyle(TextView textView, boolean isEnabled) {
        textView.setTextColor(ContextCompat.getColor(activity, isEnabled ? R.color.ac_text_toggle_on : R.color.ac_text_gray));
        textView.setBackgroundResource(isEnabled ? R.drawable.ac_bg_hb_detail_toggle_on : R.drawable.ac_bg_hb_detail_toggle_off);
    }

    private void updateHaveState() {
        // Owning means a count above zero; e.g. count 3 counts as owned, count 0 does not.
        boolean isHave = item.count > 0;
        binding.subtitleText.setText(isHave ? "\u5df2\u6709" : "\u6211\u6709");
        applyToggleStyle(binding.subtitleText, isHave);

        // update tip text
        if (handbookType != 1
                && handbookType != 2
                && handbookType != 16) {
            binding.tipText.setVisibility(isHave ? View.GONE : View.VISIBLE);
        }

        // update get flag
        if (handbookType == 7 ||
                handbookType == 10 ||
                handbookType == 11 ||
                handbookType == 8 ||
                handbookType == 13) {
            binding.titleText.setVisibility(isHave ? View.VISIBLE : View.GONE);
            binding.titleText.setText(item.canGet ? "\u53ef\u6478" : "\u53ef\u4ea4\u6362");
            updateGetState();
        }
    }

    private void updateWantState() {
        boolean isWanted = item.wanted;
        binding.tipText.setText(isWanted ? "\u5df2\u60f3\u8981" : "\u60f3\u8981");
        applyToggleStyle(binding.tipText, isWanted);
    }

    private void updateGetState() {
        applyToggleStyle(binding.titleText, item.exchangeTag > 0);
    }

    @OnClick
    void onClickHave() {
        // Exits when redirectIfNotLogin returns true or before the item has loaded.
        if (redirectIfNotLogin() || item == null) return;

        // make it toggled
        final int count = item.count > 0 ? 0 : 1;
        // keep the exchange tag only while the item is owned
        final int exchangeTag = count == 0 ? 0 : item.exchangeTag;

        presenter.setItemCount(itemId, count, 0, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity resultEntity) {
                // Local fields change only after the server accepts, so a failed request leaves
                // the screen as it was.
                item.count = count;
                item.exchangeTag = exchangeTag;
                updateHaveState();
                updateGetState();

                if (count > 0) {
                    // want flag should be reset
                    item.wanted = false;
                    updateWantState();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    @OnClick
    void onClickWant() {
        if (redirectIfNotLogin() || item == null) return;
        // Sends the opposite of the current wanted state: 1 when not wanted, 0 when wanted.
        final int flag = !item.wanted ? 1 : 0;
        presenter.setItemWanted(item.id, flag, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity resultEntity) {
                item.wanted = flag > 0;
                updateWantState();
                // Posted only after success so list screens update the same item.
                EventBus.getDefault().post(StatusFlags.ofFlagC(itemId, item.wanted));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    @OnClick
    void onClickGet() {
        if (redirectIfNotLogin()) return;

        // The count is resent unchanged and only the exchange flag flips: a tag above 0 becomes 0,
        // and 0 becomes 1.
        final int count = item.count;
        final int exchangeFlag = item.exchangeTag > 0 ? 0 : 1;
        presenter.setItemCountExact(item.id, count, exchangeFlag, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity resultEntity) {
                item.count = count;
                item.exchangeTag = exchangeFlag;
                updateGetState();

                // Carries the new exchange tag, not the owned count, despite the factory name.
                EventBus.getDefault().post(StatusFlags.ofCount(item.id, item.exchangeTag));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    @OnClick
    void onClickShare() {
        // Does nothing until the item has loaded; the picture URL also decides the share image
        // type.
        if (item == null) return;

        String imageUrl = item.picUrl;
        ShareHelper.shareHandbookItemWithUrl(activity, item, imageUrl, ShareHelper.getImageType(imageUrl));
    }
}
