/*
 * A row with a title and a right-side text taken from XML attributes, plus a bottom divider that
 * can be hidden; the right-side text can later be set from a string or a resource id and read
 * back.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import app.ui.binding.ItemStatusBinding

class IsQuestionJumpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val vb: ItemStatusBinding = ItemStatusBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IsQuestionJumpView)

        val title: String = ta.getString(0).orEmpty()
        val content: String = ta.getString(1).orEmpty()
        val showBottom: Boolean = ta.getBoolean(2, true)
        vb.titleText.text = title
        vb.subtitleText.text = content
        // showBottom defaults to true, so the divider disappears only when the attribute is
        // explicitly false.
        vb.dividerView.visibility = if(!showBottom) View.GONE else View.VISIBLE
        ta.recycle()
    }

    fun getRightTextContent() : String {
        return vb.subtitleText.text.toString()
    }

    fun setRightText(number: String){
        vb.subtitleText.setText(number)
    }

    fun setRightText(name:Int){
        // Resolves the id through the application's resources; any exception is printed and the
        // previous text is kept.
        try{
            vb.subtitleText.setText(MyApplication.getInstance().resources.getText(name))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


}
