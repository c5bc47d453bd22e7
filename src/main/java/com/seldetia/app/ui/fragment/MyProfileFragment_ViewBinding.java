/*
 * Wires click handling for the profile screen. The binding constructor looks up nine views inside
 * the root view and gives each a debouncing click listener that calls one no-argument handler on
 * the fragment. The fragment is held only by the anonymous listeners, not by a field, so it stays
 * reachable for as long as the views keep those listeners. Two avatar views share one handler, and
 * each other view has its own.
 */
package com.seldetia.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyProfileFragment_ViewBinding implements Unbinder {
    /**
     * Must run on the main thread once the view tree exists. findRequiredView throws an exception
     * naming the described method if any of the nine IDs is missing from view, so a layout that
     * drops one of these views fails at binding time rather than silently.
     */
    @UiThread
    public MyProfileFragment_ViewBinding(MyProfileFragment MyProfileFragment, View view) {
        // DebouncingOnClickListener ignores a tap that arrives before the previous tap's handling
        // has been re-enabled on the main thread, and this includes a tap on another of these
        // views.
        Utils.findRequiredView(view, R.id.tv_followed, "method 'onClickFollowed'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickFollowed();
            }
        });
        Utils.findRequiredView(view, R.id.tv_follow, "method 'onClickFollow'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickFollow();
            }
        });
        Utils.findRequiredView(view, R.id.iv_user_avatar, "method 'onClickAvatar'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickAvatar();
            }
        });
        // The second avatar view routes to the same onClickAvatar handler as the first, so tapping
        // either avatar image does the same thing.
        Utils.findRequiredView(view, R.id.iv_user_avatar2, "method 'onClickAvatar'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickAvatar();
            }
        });
        Utils.findRequiredView(view, R.id.iv_edit, "method 'onClickEdit'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickEdit();
            }
        });
        Utils.findRequiredView(view, R.id.layout_user_page, "method 'onClickUserPage'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickUserPage();
            }
        });
        Utils.findRequiredView(view, R.id.tv_share, "method 'onClickShare'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickShare();
            }
        });
        Utils.findRequiredView(view, R.id.tv_setting, "method 'onClickSetting'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickSetting();
            }
        });
        Utils.findRequiredView(view, R.id.tv_service, "method 'onClickService'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                MyProfileFragment myProfileFragment = MyProfileFragment;
                myProfileFragment.onClickService();
            }
        });
    }

    /**
     * Releases nothing; the listeners set in the constructor stay on their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
