/*
 * Prompts the user toward the app store and is meant to appear at most once, as long as the stored
 * has_show_app_store flag stays true. Tapping the image or the outer container dismisses it, while
 * the text opens the store.
 */
package com.seldetia.app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import helper.AppStoreHelper
import app.prefs.PrefsStore
import app.ui.binding.ConfirmDialogBinding2

import com.seldetia.app.island.ui.base.BaseDialogFragment

/**
 * 应用商店弹窗，只弹出一次
 */
class NewAppStoreDialog : BaseDialogFragment() {
    private lateinit var vb: ConfirmDialogBinding2

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        vb = ConfirmDialogBinding2.inflate(LayoutInflater.from(context), container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        convertView()
    }

    private fun convertView() {
        vb.imageView.setOnClickListener {
            dismiss()
        }

        vb.container.setOnClickListener {
            dismiss()
        }

        // Opens the store without dismissing the dialog.
        vb.textView.setOnClickListener {
            AppStoreHelper.openAppStore(mContext)
        }
    }

    /**
     * Null until the first showIfNotShown call reads the stored flag. After that the cached value
     * is used, and the cache and the stored flag both become true right after show.
     */
    private var hasShownStore: Boolean? = null
    fun showIfNotShown(activity: FragmentActivity) {
        if (hasShownStore == null) {
            hasShownStore = PrefsStore.getBoolean2("has_show_app_store", false)
        }
        if (hasShownStore!!) {
            return
        }

        show(activity)
        hasShownStore = true
        PrefsStore.putBoolean("has_show_app_store", true)
    }

    companion object {
        fun newInstance():NewAppStoreDialog {
            return NewAppStoreDialog()
        }
    }
}
