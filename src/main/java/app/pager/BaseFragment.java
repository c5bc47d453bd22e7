package app.pager;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Subclasses supply the layout, the view setup and a data load run once each time it is added.
 */
public abstract class BaseFragment extends Fragment {
    private final String TAG = BaseFragment.class.getSimpleName();
    /**
     * Per instance and not saved, so a recreated fragment loads its data again. Reset on destroy,
     * so an instance added again (a pager hands back the same one) loads its data again too.
     */
    private boolean firstLoad = true;
    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for onCreateView, which inflates through this context.
        this.context = context;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated with no parent.
        return LayoutInflater.from(context).inflate(getContentViewId(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated runs before onResume, so initData sees views set up by initViews. It runs
        // only on the first resume after this instance is created or added again.
        if (firstLoad) {
            Log.d(TAG, "getAllEmojiItems initData 11 ");
            initData();
            firstLoad = false;
        }
    }

    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    protected abstract int getContentViewId();

    protected abstract void initViews(
            @NonNull View view, @Nullable Bundle savedInstanceState);

    protected abstract void initData();

    public boolean isFirstLoad() {
        return firstLoad;
    }

}
