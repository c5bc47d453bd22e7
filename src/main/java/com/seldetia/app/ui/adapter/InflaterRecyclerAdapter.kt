/*
 * Base for RecyclerView adapters that get one LayoutInflater from the context and make subclasses
 * expose their list, per-position item and replace-or-incremental update.
 */
package com.seldetia.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class InflaterRecyclerAdapter<VH : RecyclerView.ViewHolder?, T>(context: Context?) :
    RecyclerView.Adapter<VH>() {
    val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    abstract val data: MutableList<T>

    abstract fun getConversation(position: Int): T

    abstract fun updateData(list: List<T>, incremental: Boolean)
}
