/*
 * Wires the management screen's card views to their click handlers in IsIslandManageActivity, with
 * one findRequiredView and DebouncingOnClickListener pair per card. Each listener forwards to the
 * handler named in its label, and the handler decides whether anything opens. fifteenthCard does
 * not appear here because the activity attaches its own listener to it in bindClickListeners.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsIslandManageActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsIslandManageActivity_ViewBinding(IsIslandManageActivity target, View source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, so every card listed here
        // must exist in the inflated view even when applyPermissionViews keeps it hidden; the
        // label text is used only in that error message.
        view = Utils.findRequiredView(source, R.id.sixteenthCard, "method 'onClickEdit'");
        // DebouncingOnClickListener drops further clicks until the main thread next processes its
        // queue, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit();
            }
        });
        // The single view variable is reassigned for each card; every listener captures only
        // target, not the variable.
        view = Utils.findRequiredView(source, R.id.eighthCard, "method 'onClickJoinSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickJoinSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.sixthCard, "method 'onClickPermission'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPermission();
            }
        });
        view = Utils.findRequiredView(source, R.id.seventhCard, "method 'onClickExpr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickExpr();
            }
        });
        // onClickIslandPoints and onClickIslandLevel do nothing when islandId is not positive.
        view = Utils.findRequiredView(source, R.id.ninthCard, "method 'onClickIslandPoints'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIslandPoints();
            }
        });
        view = Utils.findRequiredView(source, R.id.tenthCard, "method 'onClickIslandLevel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIslandLevel();
            }
        });
        view = Utils.findRequiredView(source, R.id.eleventhCard, "method 'onClickInviteManager'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInviteManager();
            }
        });
        view = Utils.findRequiredView(source, R.id.thirteenthCard, "method 'onClickHealthScore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHealthScore();
            }
        });
        // onClickDataStat reads island.id, so this card relies on the island already being cached.
        view = Utils.findRequiredView(source, R.id.fifthCard, "method 'onClickDataStat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDataStat();
            }
        });
        view = Utils.findRequiredView(source, R.id.fourteenthCard, "method 'onClickIdentityManage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIdentityManage();
            }
        });
        view = Utils.findRequiredView(source, R.id.menuItemSeventh, "method 'onClickUserBlock'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUserBlock();
            }
        });
        // onClickManageLog ignores the tap until an island is known.
        view = Utils.findRequiredView(source, R.id.thirdCard, "method 'onClickManageLog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickManageLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.firstCard, "method 'onClickGroupAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGroupAccount();
            }
        });
        // onClickSendGiftService reads the cached island's gift setting when tapped.
        view = Utils.findRequiredView(source, R.id.secondCard, "method 'onClickSendGiftService'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSendGiftService();
            }
        });
        view = Utils.findRequiredView(source, R.id.seventeenthCard, "method 'onClickSpeakRestrict'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSpeakRestrict();
            }
        });
        view = Utils.findRequiredView(source, R.id.fourthCard, "method 'onClickBatchRemoveUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBatchRemoveUser();
            }
        });
        // The section view opens the dismiss dialog; applyPermissionViews shows it only to owners.
        view = Utils.findRequiredView(source, R.id.section, "method 'onClickDismiss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDismiss();
            }
        });
    }

    /**
     * There is nothing to release, because the constructor stores no fields; the listeners stay
     * attached for the life of the views.
     */
    @Override
    public void unbind() {

    }
}
