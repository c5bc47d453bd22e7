/*
 * Builds a standalone hint view with an icon and an optional title, defaulting to the
 * network-error drawable and string. Every setter returns the builder for chaining. The bias
 * values reach the layout only when applyConstraints copies the root's constraints, moves the
 * guideline and applies them back. horizontalBias and verticalBias must therefore be called before
 * it.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet
import com.seldetia.app.R
import app.ui.binding.ProfileItemBinding2

class StatusHintBuilder(private val context: Context, @DrawableRes iconRes: Int, @StringRes titleRes: Int) {

    private val binding = ProfileItemBinding2.inflate(LayoutInflater.from(context))
    private var horizontalBias = 0.4F
    private var verticalBias = 0.34F
    init {
        binding.staricon.setImageResource(iconRes)
        // A title id of zero or less hides the title instead of loading a string.
        if (titleRes > 0) {
            binding.startext.visibility = View.VISIBLE
            binding.startext.text = context.getString(titleRes)
        } else {
            binding.startext.visibility = View.GONE
        }
    }

    constructor(context: Context, @DrawableRes iconRes: Int) : this(context, iconRes, R.string.net_error_hint)

    constructor(context: Context) : this(context, R.drawable.net_error, R.string.net_error_hint)

    /**
     * Each call starts from a fresh clone of the root, so calling it again applies the latest
     * biases; without the setters these are 0.4 and 0.34.
     */
    fun applyConstraints(): StatusHintBuilder = apply {
        val set = ConstraintSet()
        set.clone(binding.root)
        set.setHorizontalBias(R.id.guideline, horizontalBias)
        set.setVerticalBias(R.id.guideline, verticalBias)
        set.applyTo(binding.root)
    }

    fun getRootView(): View = binding.root

    fun setIconRes(@DrawableRes iconRes: Int): StatusHintBuilder = apply {
        binding.staricon.setImageResource(iconRes)
    }

    fun setTitleRes(@StringRes titleRes: Int): StatusHintBuilder = apply {
        // Unlike a null setTitle, this always makes the title visible.
        binding.startext.text = context.getString(titleRes)
        binding.startext.visibility = View.VISIBLE
    }

    fun setTitle(title: String?): StatusHintBuilder = apply {
        // A null title hides the text but leaves the previous string in place.
        if (title != null) {
            binding.startext.visibility = View.VISIBLE
            binding.startext.text = title
        } else {
            binding.startext.visibility = View.GONE
        }
    }

    fun horizontalBias(value: Float) = apply {
        horizontalBias = value
    }

    fun verticalBias(value: Float) = apply {
        verticalBias = value
    }

}
