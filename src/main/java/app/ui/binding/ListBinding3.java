/*
 * Binds the R.layout.activity_channel_manager layout, whose root is a TintLinearLayout, and
 * requires one RecyclerView under bottomList. inflate creates the root detached, attaches it on
 * request, and then calls bind, which throws NullPointerException naming the ID if the list is
 * absent.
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

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

/**
 * 列表页面视图绑定。
 */
public final class ListBinding3 implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    private ListBinding3(@NonNull TintLinearLayout rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    /**
     * 绑定根视图及其直接控件。
     *
     * @param root 根视图。
     * @return 绑定对象。
     * @throws NullPointerException 当必需控件 ID 缺失时抛出。
     */
    @NonNull
    public static ListBinding3 bind(@NonNull View root) {
        // With a single required ID, the missing-view message is built inline here rather than
        // through a helper, and its text matches the other bindings.
        RecyclerView list = ViewBindings.findChildViewById(root, R.id.bottomList);
        if (list == null) {
            String resourceName = root.getResources().getResourceName(R.id.bottomList);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }
        // The root cast follows the lookup, so a missing bottomList is reported before a root of
        // the wrong type.
        return new ListBinding3((TintLinearLayout) root, list);
    }

    /**
     * 创建列表页面绑定对象。
     *
     * @param inflater 调用方传入的 LayoutInflater。
     * @return 绑定对象。
     */
    @NonNull
    public static ListBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 在指定父容器下创建列表页面绑定对象。
     *
     * @param inflater 当前 LayoutInflater。
     * @param parent 可空父容器；为 null 时只创建根视图，不改变调用方布局树。
     * @param attachToParent 是否立即 addView 到 parent。
     * @return 已绑定 RecyclerView 的列表视图集合。
     */
    @NonNull
    public static ListBinding3 inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Asking to attach with
        // a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_channel_manager, parent, false);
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
    public TintLinearLayout getRoot() {
        return rootView;
    }
}
