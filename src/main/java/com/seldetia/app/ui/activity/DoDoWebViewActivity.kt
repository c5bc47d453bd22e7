/*
 * Toolbar screen with a plain inflated layout: it sets the title and a right-side text action
 * whose click disables the toolbar, changes the title, calls onTitleChanged and swaps in an icon.
 */
package com.seldetia.app.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.seldetia.app.data.R
import com.seldetia.app.ui.base.ToolbarActivity
import app.ui.binding.SimpleLayoutBinding

class DoDoWebViewActivity : ToolbarActivity() {

    lateinit var  binding : SimpleLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SimpleLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initToolbar()
        initData()
    }

    fun initToolbar() {
        setTitle("消息")
        // Each click repeats the same changes, and nothing here restores the earlier toolbar
        // state.
        setRightText("展示",object : View.OnClickListener {
            override fun onClick(v: View?) {
                setToolbarEnabled(false)
                setTitle("消息2")
                onTitleChanged("233333")
                setRightIcon(R.drawable.def_avatar)
            }
        })
    }

    fun initData() {

    }
}
