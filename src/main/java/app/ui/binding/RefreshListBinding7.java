/*
 * Binds the R.layout.is_activity_island_violation_list layout: a TintConstraintLayout root with a
 * RecyclerView and a MySmartRefreshLayout, both required. inflate creates the root detached, adds
 * it to the parent when asked, and hands it to bind. bind checks recyclerView3 and then
 * refreshLayout, throws through missingId at the first one absent, and otherwise returns an object
 * holding all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

/**
 * 刷新列表布局的视图绑定。
 */
public final class RefreshListBinding7 implements ViewBinding {
    @NonNull
    private final TintConstraintLayout rootView;

    /**
     * RecyclerView found under recyclerView3.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    private RefreshListBinding7(@NonNull TintConstraintLayout rootView,
                             @NonNull RecyclerView list,
                             @NonNull MySmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    /**
     * 绑定根视图及其直接控件。
     *
     * @param view 根视图。
     * @return 绑定对象。
     * @throws NullPointerException 当必需控件 ID 缺失时抛出。
     */
    @NonNull
    public static RefreshListBinding7 bind(@NonNull View view) {
        // Order matters only for the message: with both IDs missing, the exception names
        // recyclerView3.
        int id = R.id.recyclerView3;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list == null) {
            return missingId(view, id);
        }
        id = R.id.refreshLayout;
        MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
        if (refreshLayout == null) {
            return missingId(view, id);
        }
        // The view parameter is cast only after both lookups succeed; a root of another type
        // throws ClassCastException here.
        return new RefreshListBinding7((TintConstraintLayout) view, list, refreshLayout);
    }

    /**
     * 当必需控件缺失时抛出带资源名的异常。
     *
     * @param root 当前inflate得到的根视图，用于Resources取名。
     * @param id 必需控件ID。
     * @return 该方法不会正常返回。
     * @throws NullPointerException 始终抛出详细缺失信息。
     */
    @NonNull
    private static RefreshListBinding7 missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * 创建刷新列表绑定对象。
     *
     * @param inflater 调用方当前 LayoutInflater。
     * @return 绑定对象。
     */
    @NonNull
    public static RefreshListBinding7 inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * 在指定父容器下创建刷新列表绑定对象。
     *
     * @param inflater 当前 LayoutInflater。
     * @param parent 可空父容器；为 null 时只创建根视图，不改变调用方布局树。
     * @param attachToParent 是否立即 addView 到 parent。
     * @return 已绑定控件的刷新列表视图集合。
     */
    @NonNull
    public static RefreshListBinding7 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated detached so that bind always gets the layout's own root. Requesting attachment
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.is_activity_island_violation_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 返回当前绑定对象持有的根视图。
     *
     * @return 根视图。
     */
    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }
}
