/*
 * App-wide helpers: a login gate for activities that sends logged-out users to the login page, a
 * debounced click listener, and toast shortcuts that pass through to ToastUtils2.
 */
@file:JvmName("ExtensionsKt")

package com.seldetia.app.util.ext

import android.app.Activity
import android.view.View

import app.nav.AppNavigator

import com.seldetia.app.logic.AccountManager

import toast.ToastUtils2

/**
 * 验证登录态，未登录时跳转登录页。
 * @return true 未登录，false 已登录
 */
fun Activity.requireLogin(): Boolean {
    if (AccountManager.currentUid <= 0) {
        AppNavigator.getInstance().gotoLogin(this)
        return true;
    }
    return false
}

fun View.setDebouncedClickListener(onClick: () -> Unit) {
    // Each call creates its own DebouncedAction, so the 600 ms window belongs to this listener,
    // and setting a new listener starts with a fresh window.
    val debouncedAction = DebouncedAction(onClick)
    setOnClickListener { debouncedAction.invokeIfReady() }
}

fun showToast(resId: Int) {
    ToastUtils2.show(resId)
}

/**
 * Toast显示字符串，可在lambda中使用
 */
fun String.showToast() {
    ToastUtils2.show(this)
}
