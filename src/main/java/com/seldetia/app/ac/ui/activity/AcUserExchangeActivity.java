/*
 * Shows one user's items of a single handbook type on two pager pages, "TA可交换的" (mode 1) and
 * "TA想要的" (mode 2), each an AcUserItemListFragment built from the intent's type and user id. Tab
 * clicks and page swipes both end in switchMode, which stores the mode, shows that page's filter
 * toggle and points the subtitle at that page's sub-type. When sub-types load, tapping the
 * subtitle opens a SearchDialog whose choice sets the sub-type on the current page only. The
 * header uses local user data or a network lookup, and login or logout reloads both pages.
 */
package com.seldetia.app.ac.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.dialog.SearchDialog;
import com.seldetia.app.ac.ui.fragment.AcUserItemListFragment;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.User;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.ac.conf.SearchOptionEntity;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.vo.TabEntity;

import app.pager.BaseFragment;
import app.pager.ViewPagerAdapter;
import app.service.HbService;
import app.ui.binding.TicketDetailBinding;

import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;

import stream.ListStream;
import stream.OptionalValue;
import stream.StreamCollectors;

import toast.ToastUtils2;

import handbook.HandbookUtil;

public class AcUserExchangeActivity extends BaseToolbarSwipeBackActivity {
    /**
     * Both handbookType and userId come from the intent and must be positive; otherwise onCreate
     * finishes the activity before any view setup.
     */
    private int handbookType;
    private HbService handbookApi;
    private AccountLogic userApi;

    private long userId;
    /**
     * Page mode kept in step with the pager: position 0 gives 1 and position 1 gives 2; onCreate
     * turns a missing or non-positive extra into 1.
     */
    private int mode = 1;

    private TicketDetailBinding binding;
    private AcUserItemListFragment exchangeFragment;
    private AcUserItemListFragment wantFragment;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Pages in pager order: index 0 is exchangeFragment and index 1 is wantFragment, filled by
     * initViews after the adapter is created.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    private List<CustomTabEntity> tabList;

    private List<HbTypeEntity> handbookTypes;
    /**
     * Null until a sub-type load succeeds; then index 0 is the "全部类型" entry with value "0",
     * followed by one entry per HbTypeEntity.
     */
    private List<SearchOptionEntity> searchOptions;
    /**
     * Held by reference; the dialog listener updates the page and subtitle only when the picked
     * object differs from this one.
     */
    private SearchOptionEntity selectedOption;
    /**
     * Arrow icons for the subtitle, loaded on the first subtitle click: expandedIcon while the
     * dialog shows, collapsedIcon otherwise.
     */
    private Drawable expandedIcon = null;
    private Drawable collapsedIcon = null;
    /**
     * Built on the first subtitle click and reused afterwards, so its listener and option list are
     * set only once.
     */
    private SearchDialog searchDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TicketDetailBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        handbookApi = new HbService(this);
        addLogic(handbookApi);
        userApi = LogicFactory.createAccountLogic(this);
        addLogic(userApi);

        Intent intent = getIntent();
        handbookType = intent.getIntExtra("ac_handbook_type", 0);
        userId = intent.getLongExtra("ac_handbook_user_id", 0);
        // A missing extra reads as 0, so a missing type or user id also ends here.
        if (handbookType <= 0 || userId <= 0) {
            finish();
            return;
        }
        mode = intent.getIntExtra("ac_handbook_mode", 0);
        if (mode <= 0) {
            mode = 1;
        }

        initViews();
    }

    /**
     * Both pages reload, not only the visible one; this relies on initViews having created them.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        exchangeFragment.reload(true);
        wantFragment.reload(true);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        exchangeFragment.reload(true);
        wantFragment.reload(true);
    }

    @OnClick
    public void showSubTypeDialog(){
        if (expandedIcon == null || collapsedIcon == null) {
            expandedIcon = activity.getResources().getDrawable(R.drawable.ic_arrow_up, null);
            collapsedIcon = activity.getResources().getDrawable(R.drawable.ic_arrow_down, null);
        }
        if (searchDialog == null) {
            searchDialog = new SearchDialog(activity, 2);
            searchDialog.setListener(new SearchDialog.SelectionListener() {
                @Override public void onSelected(SearchOptionEntity option) {
                    // 只有选中项发生变化时才更新UI
                    if (selectedOption != option) {
                        selectedOption = option;
                        // The value string becomes the sub-type of the visible page only; picking
                        // "全部类型" parses "0" and sets 0, while the other page keeps its own
                        // sub-type.
                        currentFragment().setSubType(NumberParser.parseInt(selectedOption.value));
                        binding.subtitleView.setText(selectedOption.name);
                    }
                    // The dialog closes even when the already selected option is picked again.
                    searchDialog.hide();
                }
                @Override public void onDismiss() {
                    // 刷新箭头图标
                    updateDropdownIcon();
                }
            });
            // Options are handed over only here, so whatever searchOptions holds at the first
            // click is what the dialog gets.
            searchDialog.setOptions(searchOptions, null);
        }
        // A click while the dialog is open closes it, so the subtitle works as a toggle.
        if (searchDialog.isShowing()) {
            searchDialog.hide();
        } else {
            // Marks the current page's option before showing, since selectedOption changes when
            // the user switches pages.
            searchDialog.setSelectedOption(selectedOption);
            searchDialog.showAtAnchor(binding.subtitleView, true);

            // 增加向上的箭头
            updateDropdownIcon();
        }
    }

    /**
     * After a recreate the pager shows the pages the system restored (tagged "f" + item id), so
     * those are the ones kept and driven here. position is the page's list mode (1 or 2).
     */
    private AcUserItemListFragment restoredOrNewPage(int position) {
        // Page mode 1 sits at adapter position 0 and mode 2 at position 1, hence position - 1 in
        // the tag lookup.
        AcUserItemListFragment restored = (AcUserItemListFragment) getSupportFragmentManager()
                .findFragmentByTag("f" + pagerAdapter.getItemId(position - 1));
        return restored != null ? restored : new AcUserItemListFragment(position, handbookType, userId, getUserUid());
    }

    void initViews() {
        setTitle(R.string.title_activity_ac_user_exchange);

        // The adapter must exist before restoredOrNewPage runs, because the restored-page lookup
        // asks it for item ids; the pages are added afterwards and announced with
        // notifyDataSetChanged.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        binding.pager.setAdapter(pagerAdapter);
        exchangeFragment = restoredOrNewPage(1);
        fragments.add(exchangeFragment);
        wantFragment = restoredOrNewPage(2);
        fragments.add(wantFragment);
        // A limit equal to the page count (2) keeps each page within the offscreen range of the
        // other.
        binding.pager.setOffscreenPageLimit(fragments.size());
        pagerAdapter.notifyDataSetChanged();
        // Opens on the page matching mode: mode 2 selects item 1, any other value selects item 0.
        binding.pager.setCurrentItem(mode == 2 ? 1 : 0);

        setupTabs();

        // handbookTypes is still null here, so this call only sets which filter toggle is visible.
        updateOptionSelection();

        AcUserExchangeActivity self = this;
        // The listener returns false and leaves the filter unchanged when redirectIfNotLogin reports
        // a block.
        binding.ticketFirst.setActionListener(isDoing -> self.setExchangeEnabled(isDoing));
        binding.ticketSecond.setActionListener(isDoing -> self.setWantEnabled(isDoing));

        // Both loads are started here with no ordering between their results.
        loadUserHeader();
        loadHandbookTypes();
    }

    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        titles.add("TA可交换的");
        titles.add("TA想要的");
        // One tab per title, with both icon arguments 0; tab order matches page order.
        tabList = ListStream.of(titles).map(title -> createTab(title)).collect(StreamCollectors.toList());
        binding.tabLayout.setTabData(new ArrayList<>(tabList));
        binding.tabLayout.setCurrentTab(mode == 2 ? 1 : 0);

        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, whose onPageSelected also calls switchMode;
                // running it twice for one click gives the same state, since it derives everything
                // from position.
                binding.pager.setCurrentItem(position);
                switchMode(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.setCurrentTab(position);
                switchMode(position);
            }
        });
    }

    private static TabEntity createTab(String title) {
        return new TabEntity(title, 0, 0);
    }

    private void switchMode(int position) {
        // Position 0 gives mode 1 and position 1 gives mode 2, matching the page order in
        // fragments.
        mode = position == 0 ? 1 : 2;
        updateOptionSelection();
    }

    private void updateOptionSelection() {

        // Only the visible page's toggle is shown: ticketFirst drives exchangeFragment and
        // ticketSecond drives wantFragment.
        binding.ticketFirst.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        binding.ticketSecond.setVisibility(mode != 1 ? View.VISIBLE : View.GONE);

        // Before sub-types load, or for handbook types without them, there are no options to
        // match, so the subtitle is left alone.
        if (handbookTypes == null) {
            return;
        }
        // Each page keeps its own sub-type, so after a switch the subtitle is reselected from the
        // new page's value; for example, sub-type 0 matches the entry whose value is "0".
        String subType = String.valueOf(currentFragment().getSubType());
        // A sub-type with no matching option falls back to index 0, the "全部类型" entry.
        selectedOption = ListStream.of(searchOptions)
                .findIndexed((index, option) -> matchesOptionValue(subType, index, option))
                .orElse(new OptionalValue<>(0, searchOptions.get(0)))
                .getValue();
        binding.subtitleView.setText(selectedOption.name);

        // An open dialog is closed on every switch.
        hideSearchDialog();
    }

    private static boolean matchesOptionValue(String subType, int index, SearchOptionEntity option) {
        return subType.equals(option.value);
    }

    /**
     * 刷新全部类型下拉框的箭头图标
     */
    private void updateDropdownIcon() {
        // Called right after showAtAnchor and from the dialog's onDismiss, so the arrow follows
        // the dialog's visibility.
        if (searchDialog != null && searchDialog.isShowing()) {
            binding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expandedIcon, null);
        } else {
            binding.subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedIcon, null);
        }
    }

    /**
     * Sets the filter on exchangeFragment only; setWantEnabled does the same for wantFragment.
     */
    private boolean setExchangeEnabled(boolean doing) {
        if (redirectIfNotLogin()) {
            return false;
        }

        exchangeFragment.setFilterEnabled(doing);

        return true;
    }

    private boolean setWantEnabled(boolean doing) {
        if (redirectIfNotLogin()) {
            return false;
        }

        wantFragment.setFilterEnabled(doing);

        return true;
    }

    private void loadHandbookTypes() {
        // 只有这些图鉴类型才有子分类
        if (handbookType != 4
                && handbookType != 8
                && handbookType != 10) {
            return;
        }
        // Errors are ignored, and an empty or missing list changes nothing, so handbookTypes stays
        // null and the subtitle keeps its visibility.
        handbookApi.listSubTypes(handbookType, new ResultCallback<CommonListResultEntity<HbTypeEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<HbTypeEntity> mapResultEntity) {
                if (mapResultEntity != null && mapResultEntity.list != null && mapResultEntity.list.size() > 0) {
                    // 如果返回的数据有效才需要显示下拉菜单
                    handbookTypes = mapResultEntity.list;
                    searchOptions = ListStream.of(handbookTypes).map(option -> toSearchOption(option))
                            .collect(StreamCollectors.toList());
                    // The "全部类型" entry with value "0" is put first, so it is the fallback in
                    // updateOptionSelection.
                    searchOptions.add(0, new SearchOptionEntity("全部类型", String.valueOf(0)));
                    // The selection resets to index 0 without calling setSubType on any page.
                    selectedOption = searchOptions.get(0);
                    // The subtitle, and with it the sub-type dialog, is made visible only after a
                    // non-empty list arrives.
                    binding.subtitleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int resultCode, String error) {
            }
        });
    }

    private static SearchOptionEntity toSearchOption(HbTypeEntity v) {
        // Label is the sub-type name and value is its numeric type as a string; for example, type
        // 5 gives value "5", which the dialog listener parses back.
        return new SearchOptionEntity(v.name, String.valueOf(v.type));
    }

    private AcUserItemListFragment currentFragment() {
        return mode == 1 ? exchangeFragment : wantFragment;
    }

    private void loadUserHeader() {
        // Local data is used only when both name and avatar are non-empty; otherwise the profile
        // is fetched, and a failure shows its error text.
        User user = userApi.getUser(userId);
        if (StringUtils.isNotEmpty(user.getName()) && StringUtils.isNotEmpty(user.getAvatarUrl())) {
            setUserHeader(user.getName(), user.getAvatarUrl());
        } else {
            userApi.getUserInfo(userId, new ResultCallback<UserInfoResultEntity>() {
                @Override
                public void onFinish(UserInfoResultEntity data) {
                    UserInfoEntity userInfo = data.user;
                    if (userInfo != null) {
                        setUserHeader(userInfo.getNickName(), userInfo.getAvatarUrl());
                    }
                }

                @Override
                public void onError(int resultCode, String error) {
                    ToastUtils2.show(error);
                }
            });
        }
    }

    private void setUserHeader(String name, String imageUrl) {
        ThumbnailUrlLoader.loadThumb300(imageUrl, binding.image);
        // A null name becomes empty, so the title then starts with "的" followed by the type name.
        String actionText = StringUtils.nullToEmpty(name) + "的" + HandbookUtil.getTypeName(handbookType);
        binding.titleView.setText(actionText);
    }

    private void hideSearchDialog() {
        if (searchDialog == null || !searchDialog.isShowing()) {
            return;
        }

        searchDialog.hide();
    }
}
