/*
 * Shows placeholder content while data loads, in one of two modes chosen by whether the builder
 * bound a view. For a bound view, show() takes the view out of its parent and puts an inflated
 * skeleton layout at the same index with the same params, and hide() swaps them back. For a list,
 * show() gives the RecyclerView an adapter of count placeholder rows, and hide() restores the
 * adapter passed to the builder. The showing flag makes repeated show() or hide() calls do
 * nothing. With shimmer on, each skeleton view gets an endless alpha fade, which hide() cancels.
 */
package skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder rows shown in a RecyclerView while its data loads: show() swaps in rows of the
 * skeleton layouts (the first layout for row 0, the last for the others), hide() puts the real
 * adapter back.
 */
public class LoadingDialog {
    private final RecyclerView recyclerView;
    private final View view;
    private final int layout;
    private View skeletonView;
    private ObjectAnimator skeletonFade;
    /**
     * Each row view the skeleton adapter inflates adds its fade here, so hide() can cancel every
     * one.
     */
    private final List<ObjectAnimator> rowFades = new ArrayList<>();
    private final RecyclerView.Adapter<?> realAdapter;
    private final int[] layouts;
    private final int count;
    private final boolean shimmer;
    private final boolean frozen;
    private final int duration;
    private boolean showing;

    LoadingDialog(LoadingDialogBuilder builder) {
        recyclerView = builder.recyclerView;
        view = builder.view;
        layout = builder.layout;
        realAdapter = builder.adapter;
        layouts = builder.layouts;
        count = builder.count;
        shimmer = builder.shimmer;
        frozen = builder.frozen;
        duration = builder.duration;
    }

    public void show() {
        if (view != null) {
            showOverView();
            return;
        }
        // Without layouts the skeleton adapter has no row type to inflate, so nothing is shown.
        if (showing || layouts == null || layouts.length == 0) {
            return;
        }
        showing = true;
        recyclerView.setAdapter(new SkeletonAdapter());
        // A frozen skeleton does not scroll.
        recyclerView.suppressLayout(frozen);
    }

    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        if (view != null) {
            // The view goes back where the skeleton stood.
            ViewGroup parent = (ViewGroup) skeletonView.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(skeletonView);
                parent.removeView(skeletonView);
                // The skeleton's layout params are the ones it took from the view in
                // showOverView(), so the view gets its own params back.
                parent.addView(view, index, skeletonView.getLayoutParams());
            }
            if (skeletonFade != null) {
                skeletonFade.cancel();
                skeletonFade = null;
            }
            return;
        }
        recyclerView.suppressLayout(false);
        recyclerView.setAdapter(realAdapter);
        for (ObjectAnimator fade : rowFades) {
            fade.cancel();
        }
        rowFades.clear();
    }

    /** bind(View): the skeleton layout takes the view's place (same index and layout params). */
    private void showOverView() {
        // A zero layout or a view without a ViewGroup parent leaves showing false, so a later
        // hide() also does nothing.
        if (showing || layout == 0 || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        showing = true;
        ViewGroup parent = (ViewGroup) view.getParent();
        skeletonView = LayoutInflater.from(view.getContext()).inflate(layout, parent, false);
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        parent.addView(skeletonView, index, params);
        if (shimmer) {
            // The shimmer is a plain fade in and out, as on the list rows.
            skeletonFade = ObjectAnimator.ofFloat(skeletonView, View.ALPHA, 1f, 0.4f);
            skeletonFade.setDuration(duration);
            skeletonFade.setRepeatCount(ValueAnimator.INFINITE);
            skeletonFade.setRepeatMode(ValueAnimator.REVERSE);
            skeletonFade.start();
        }
    }

    private class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // The view type is the layout id itself, so onCreateViewHolder inflates it directly.
            // With layouts {A, B} and count 10, row 0 uses A and rows 1 to 9 use B; a single
            // layout serves every row.
            return position == 0 ? layouts[0] : layouts[layouts.length - 1];
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            if (shimmer) {
                // The shimmer is a plain fade in and out.
                ObjectAnimator fade = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f);
                fade.setDuration(duration);
                fade.setRepeatCount(ValueAnimator.INFINITE);
                fade.setRepeatMode(ValueAnimator.REVERSE);
                fade.start();
                rowFades.add(fade);
            }
            // Placeholder rows show no data, which is why onBindViewHolder has nothing to do.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
