/*
 * A bottom dialog that shows a friend's WeChat ID and a generated greeting "signal". The greeting
 * is built from the island title and a name. newInstance puts the id, the island entity and the
 * name into the arguments. onCreateView reads them, composes signal and fills the labels. The
 * read-only wechat and signal fields hold exactly what the copy buttons put on the clipboard.
 * Other buttons open WeChat or close the dialog.
 */
package com.seldetia.app.island.friends.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandEntity
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.ProfileHeaderBinding8
import app.helper.AppUtils
import toast.ToastUtils2

class FCWechatInfoDialog : BaseBottomDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.DialogBottomInOut)
        setGravity(Gravity.BOTTOM)
    }

    private lateinit var binding: ProfileHeaderBinding8
    /**
     * 显示给好友的微信
     */
    var wechat = ""
        private set
    private var name = ""
    var signal = ""
        private set

    /**
     * Only the title of this entity is used, and only in the greeting.
     */
    private var islandEntity: IslandEntity? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing strings become empty rather than null.
        wechat = arguments?.getString("extra_text") ?: ""
        name = arguments?.getString("is_name") ?: ""
        // The safe cast gives null when the entity is missing or has another type.
        islandEntity = arguments?.getSerializable("is_island_entity") as? IslandEntity

        binding = ProfileHeaderBinding8.inflate(inflater, container, false)
        // A null entity or null title leaves that part of the greeting empty instead of printing
        // "null".
        signal = "hi~我是来自DoDo ${islandEntity?.title ?: ""}的${name}，想多了解你一点"
        binding.fansText.text = "微信号：$wechat"
        binding.followText.text = "交友暗号：$signal"

        return binding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding.tvCopyWechat.setDebouncedClickListener {
            // Copies the bare id, without the label prefix shown on screen.
            AppUtils.copyText(context, wechat)
            ToastUtils2.show("复制成功")
        }
        binding.tvCopySignal.setDebouncedClickListener {
            AppUtils.copyText(context, signal)
            ToastUtils2.show("复制成功")
        }
        // nameText acts as the close button.
        binding.nameText.setDebouncedClickListener {
            dismiss()
        }
        binding.ageText.setDebouncedClickListener {
            // ageText opens WeChat and leaves the dialog showing.
            AppUtils.openWeChat(context)
        }
    }

    companion object {
        fun newInstance(
            wechat: String,
            islandEntity: IslandEntity?,
            name: String?
        ): FCWechatInfoDialog {
            val dialog = FCWechatInfoDialog()
            val bundle = Bundle()
            bundle.putString("extra_text", wechat)
            // putSerializable needs a Serializable, so IslandEntity has to implement it for this
            // to compile.
            bundle.putSerializable("is_island_entity", islandEntity)
            bundle.putString("is_name", name)
            dialog.arguments = bundle
            return dialog
        }
    }
}
