package skeleton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds a LoadingDialog for a RecyclerView: LoadingDialogBuilder.bind(list).adapter(..)....build().
 */
public class LoadingDialogBuilder {
    final RecyclerView recyclerView;
    RecyclerView.Adapter<?> adapter;
    int[] layouts;
    int count = 10;
    boolean shimmer = true;
    boolean frozen = true;
    int duration = 1000;

    private LoadingDialogBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static LoadingDialogBuilder bind(RecyclerView recyclerView) {
        return new LoadingDialogBuilder(recyclerView);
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
}
