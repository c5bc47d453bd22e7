package skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a LoadingDialog for a RecyclerView: LoadingDialogBuilder.bind(list).adapter(..)....build().
 */
public class LoadingDialogBuilder {
    final RecyclerView recyclerView;
    /** bind(View): the view the skeleton layout stands in for while loading (null for lists). */
    final View view;
    int layout;
    RecyclerView.Adapter<?> adapter;
    int[] layouts;
    int count = 10;
    boolean shimmer = true;
    boolean frozen = true;
    int duration = 1000;

    private LoadingDialogBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.view = null;
    }

    private LoadingDialogBuilder(View view) {
        this.recyclerView = null;
        this.view = view;
    }

    public static LoadingDialogBuilder bind(RecyclerView recyclerView) {
        return new LoadingDialogBuilder(recyclerView);
    }

    /** A skeleton for any view: load(layout) is shown in its place until hide(). */
    public static LoadingDialogBuilder bind(View view) {
        return new LoadingDialogBuilder(view);
    }

    /** The skeleton layout of a bind(View) skeleton. */
    public LoadingDialogBuilder load(int layout) {
        this.layout = layout;
        return this;
    }

    /** The adapter hide() puts back. */
    public LoadingDialogBuilder adapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public LoadingDialogBuilder shimmer(boolean shimmer) {
        this.shimmer = shimmer;
        return this;
    }

    /** The angle of a shimmer band; the fade used here has none, so it is not used. */
    public LoadingDialogBuilder angle(int angle) {
        return this;
    }

    public LoadingDialogBuilder frozen(boolean frozen) {
        this.frozen = frozen;
        return this;
    }

    /** Length of one fade, in ms. */
    public LoadingDialogBuilder duration(int duration) {
        this.duration = duration;
        return this;
    }

    /** Number of placeholder rows. */
    public LoadingDialogBuilder count(int count) {
        this.count = count;
        return this;
    }

    /** The placeholder row layouts: the first for row 0, the last for the others. */
    public LoadingDialogBuilder colors(int[] layouts) {
        this.layouts = layouts;
        return this;
    }

    public LoadingDialog build() {
        return new LoadingDialog(this);
    }

    /** build() and show() at once. */
    public LoadingDialog show() {
        LoadingDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
