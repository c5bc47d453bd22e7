/*
 * A bottom popup with a text field whose button posts the typed text as a channel comment through
 * TextChannelViewModel. A tap reads the field, rejects empty input with a toast and otherwise
 * calls sendComment. That call disables the button until the view model's callback reports a
 * result. On success the field is cleared, on failure a message is toasted, and every branch
 * re-enables the button.
 */
package com.seldetia.app.island.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams
import com.seldetia.app.island.ui.activity.channel.text.TextChannelViewModel
import com.seldetia.app.ui.base.BasePopupWindow
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.InputFieldBinding
import java.util.UUID
import toast.ToastUtils2

class TextMsgInputSimpleDialog(context: Context, mViewModel: TextChannelViewModel) : BasePopupWindow(context,true,true,false,false){

    val mViewModel = mViewModel
    private lateinit var binding : InputFieldBinding

    init{
        binding = InputFieldBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
        // ivBiaoqiang acts as the send button here.
        binding.ivBiaoqiang.setDebouncedClickListener {
            val realContent = binding.etInput.text.toString()
            if(TextUtils.isEmpty(realContent)) {
                ToastUtils2.show("请输入内容")
                return@setDebouncedClickListener
            }
            sendComment(realContent)
        }
        setView(binding.root)
    }

    /**
     * 发送频道文本评论
     */
    private fun sendComment(content: String) {
        // Disabled so repeated taps cannot send again while a request is pending.
        binding.ivBiaoqiang.isEnabled = false
        val params = IslandChannelCmtParams().apply {
            channelId = mViewModel.channelId
            type = 1
            this.content = content
            // A fresh random UUID is generated for every send.
            tk = UUID.randomUUID().toString()
        }
        // The field is cleared only on success, so on failure the user's text stays for another
        // try.
        mViewModel.islandChannelSendCmt(params){ response ->
            when(response){
                is ApiSuccessResponse<*> -> {
                    binding.ivBiaoqiang.isEnabled = true
                    binding.etInput.setText("")
                }

                is ApiFailedResponse<*> -> {
                    binding.ivBiaoqiang.isEnabled = true
                    ToastUtils2.show(response.errorMsg)
                }

                else -> {
                    binding.ivBiaoqiang.isEnabled = true
                    ToastUtils2.show("发送失败")
                }
            }
        }
    }
}
