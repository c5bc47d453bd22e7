/*
 * Sets the layout from getLayoutId, then calls initViews, then applies ImmersionBar styling, so
 * views already exist when initViews runs.
 */
package app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
        setupStatusBar()
    }

    abstract fun initViews()
    abstract fun getLayoutId(): Int

    private fun setupStatusBar() {
        ImmersionBar.with(this).init()
    }

}
