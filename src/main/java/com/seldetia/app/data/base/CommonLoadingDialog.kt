/*
 * Non-cancelable loading dialog whose views come from view binding. binding exists only after
 * onCreateView, so showLoading must be called once the dialog view has been created. On dismiss it
 * hides the indicator and clears the tip text.
 */
package com.seldetia.app.data.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.databinding.LoadingLayoutBinding

class CommonLoadingDialog : CommonBaseDialog() {
    lateinit var binding: LoadingLayoutBinding

    companion object {
        fun newInstance(): CommonLoadingDialog {
            return CommonLoadingDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate. initParam reads these in onStart.
        mOutCancel = false
        mShowBottomEnable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoadingLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            // The empty catch also absorbs the case where binding was never initialized.
            binding.viewLoading.smoothToHide()
            binding.tvTips.setVisibility(View.GONE);
            binding.tvTips.setText("");
        } catch (e: Exception) {
        }
    }

    fun showLoading(act: FragmentActivity, tips: String) {
        // These lines run outside the try, so a binding that is not yet initialized throws here.
        binding.tvTips.visibility = if (StringUtils.isNotEmpty(tips)) View.VISIBLE else View.GONE
        binding.tvTips.text = StringUtils.trimmed(tips)
        if (!act.isDestroyed) {
            try {
                binding.viewLoading.smoothToShow()
            } catch (e: Throwable) {
            }
        }
    }

    fun showLoading(act: FragmentActivity) {
        if (!act.isDestroyed) {
            try {
                binding.viewLoading.smoothToShow()
            } catch (e: Throwable) {
            }
        }
    }
}
