package skeleton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Placeholder rows shown in a RecyclerView while its data loads: show() swaps in rows of the
 * skeleton layouts (the first layout for row 0, the last for the others), hide() puts the real
 * adapter back.
 */
public class LoadingDialog {
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> realAdapter;
    private final int[] layouts;
    private final int count;
    private final boolean shimmer;
    private final boolean frozen;
    private final int duration;
    private boolean showing;

    LoadingDialog(LoadingDialogBuilder builder) {
        recyclerView = builder.recyclerView;
        realAdapter = builder.adapter;
        layouts = builder.layouts;
        count = builder.count;
        shimmer = builder.shimmer;
        frozen = builder.frozen;
        duration = builder.duration;
    }

    public void show() {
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
        recyclerView.suppressLayout(false);
        recyclerView.setAdapter(realAdapter);
    }

    private class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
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
            }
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
