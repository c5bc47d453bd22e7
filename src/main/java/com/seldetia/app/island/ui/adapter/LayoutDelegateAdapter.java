/*
 * Sub-adapter for vlayout that shows a fixed number of copies of one layout under a given
 * LayoutHelper and binds no data itself. Callers fill the views through the holder's chainable
 * setters, which look up each child view once and cache it by id.
 */
package com.seldetia.app.island.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

public class LayoutDelegateAdapter extends DelegateAdapter.Adapter<LayoutDelegateAdapter.ItemViewHolder> {

    private LayoutHelper layoutHelper;
    private int itemCount = -1;
    private int layoutId = -1;
    private Context context;

    public LayoutDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int itemCount) {
        this.layoutHelper = layoutHelper;
        // getItemCount returns this value unchanged, so 0 shows nothing. Nothing in the class
        // changes it after construction.
        this.itemCount = itemCount;
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the view itself while the
        // parent's layout params still apply.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private SparseArray<View> viewCache = new SparseArray<>();

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ItemViewHolder setImageResource2(@IdRes int viewId, @DrawableRes int imageId) {
            ImageView imageView = getView(viewId);
            imageView.setImageResource(imageId);
            return this;
        }

        public ItemViewHolder setText2(@IdRes int viewId, CharSequence s) {
            TextView textView = getView(viewId);
            textView.setText(s);
            return  this;
        }

        public <T extends View> T getView(@IdRes int viewId) {

            // Only the first call for an id pays for findViewById; later calls are served from the
            // cache. An id that is not found is stored as null, and null counts as a miss, so that
            // id is searched again on every call.
            View view = viewCache.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                viewCache.put(viewId, view);
            }
            return (T) view;
        }
    }
}
