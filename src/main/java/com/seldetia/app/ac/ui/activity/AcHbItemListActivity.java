/*
 * Lists the handbook items of one type and hands view setup, paging and item updates to a list
 * presenter chosen by that type. onCreate reads the type, creates HbService and picks the
 * presenter, closing the screen if the extra is missing or the type has no presenter. Login and
 * logout, as well as item events posted from the detail screen, are forwarded to that presenter.
 */
package com.seldetia.app.ac.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import butterknife.ButterKnife;

import com.seldetia.app.ui.base.SwipeBackActivity;

import app.ui.binding.RecyclerBinding;

import app.model.FlagState;
import app.model.IdCount;
import app.model.StatusFlags;

import app.hb.HbAnimalListPresenter;
import app.hb.HbCollectionPresenter;
import app.hb.HbFilterPresenter;
import app.hb.HbListContract;
import app.hb.HbListPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.service.HbService;

public class AcHbItemListActivity extends SwipeBackActivity {
    private RecyclerBinding binding;
    private HbService presenter;

    private int handbookType;

    HbListContract listPresenter = null;

    /**
     * Maps type codes to presenters: 1, 2 and 16 to the collection presenter, 6 to the animal
     * list, 3 and 9 to the filter presenter, and the eight listed codes to the plain list. Any
     * other code, such as 5, returns null.
     */
    private HbListContract createListPresenter() {
        if (handbookType == 1
                || handbookType == 2
                || handbookType == 16) {
            return new HbCollectionPresenter(this, binding, handbookType, presenter);
        }
        if (handbookType == 6) {
            return new HbAnimalListPresenter(this, binding, handbookType, presenter);
        }
        if (handbookType == 3
                || handbookType == 9) {
            return new HbFilterPresenter(this, binding, handbookType, presenter);
        }
        if (handbookType == 7
                || handbookType == 4
                || handbookType == 8
                || handbookType == 10
                || handbookType == 11
                || handbookType == 13
                || handbookType == 12
                || handbookType == 15) {
            return new HbListPresenter(this, binding, handbookType, presenter);
        }
        return null;
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Login reloads the list and logout refreshes it, and both go through the chosen
        // presenter.
        listPresenter.onReload();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        listPresenter.onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecyclerBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);

        presenter = new HbService(this);
        addLogic(presenter);

        handbookType = getIntent().getIntExtra("ac_handbook_type", 0);
        // The type defaults to 0 when the extra is missing, which ends the screen here.
        if (handbookType <= 0) {
            finish();
            return;
        }

        listPresenter = createListPresenter();
        if (listPresenter == null) {
            finish();
            return;
        }

        // The views are set up first, then the initial page load is started with true.
        listPresenter.initView();
        listPresenter.loadPage(true);
    }

    // main thread
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusFlags item) {
        listPresenter.onItemUpdated(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdCount item) {
        listPresenter.onItemCountChanged(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagState item) {
        listPresenter.handleEvent(item);
    }
}
