/*
 * Binds the R.layout.is_channel_include_link_create layout, whose root is a LinearLayout, and
 * checks five IDs in a fixed order. Apart from bind, inflate is the only way to create an object:
 * it inflates detached, optionally attaches to the parent, and passes the root to bind. bind
 * throws through missingId at the first absent ID, so a returned object always has every lookup
 * resolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

/**
 * 搜索框视图绑定。
 */
public final class SearchBarBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TintEditText input;

    /**
     * ImageView found under icon5.
     */
    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TintLinearLayout container;

    /**
     * TintTextView found under action2.
     */
    @NonNull
    public final TintTextView titleText;

    /**
     * Arguments follow the lookup order in bind. The last one comes from footerView, which must be
     * found for bind to succeed.
     */
    private SearchBarBinding2(@NonNull LinearLayout rootView, @NonNull TintEditText input,
                              @NonNull ImageView clearButton,
                              @NonNull TintLinearLayout container,
                              @NonNull TintTextView titleText,
                              @NonNull TintTextView footerText) {
        this.rootView = rootView;
        this.input = input;
        this.clearButton = clearButton;
        this.container = container;
        this.titleText = titleText;
    }

    /**
     * 绑定根视图及其全部控件。
     *
     * @param root 根视图。
     * @return 绑定对象。
     * @throws NullPointerException 当必需控件 ID 缺失时抛出。
     */
    @NonNull
    public static SearchBarBinding2 bind(@NonNull View root) {
        // When several IDs are missing, the exception names the earliest in this order; for
        // example, with icon5 and footerView both absent, it names icon5.
        int id = R.id.input2;
        TintEditText input = ViewBindings.findChildViewById(root, id);
        if (input == null) {
            return missingId(root, id);
        }
        id = R.id.icon5;
        ImageView clearView = ViewBindings.findChildViewById(root, id);
        if (clearView == null) {
            return missingId(root, id);
        }
        id = R.id.container5;
        TintLinearLayout container = ViewBindings.findChildViewById(root, id);
        if (container == null) {
            return missingId(root, id);
        }
        id = R.id.action2;
        TintTextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) {
            return missingId(root, id);
        }
        id = R.id.footerView;
        TintTextView footerView = ViewBindings.findChildViewById(root, id);
        if (footerView == null) {
            return missingId(root, id);
        }
        // The root cast comes after all five lookups, so a root that is not a LinearLayout fails
        // only once every ID is present.
        return new SearchBarBinding2((LinearLayout) root, input, clearView, container, titleView, footerView);
    }

    /**
     * 当必需控件缺失时抛出带资源名的异常。
     *
     * @param root 当前inflate得到的根视图，用于Resources取名。
     * @param id 缺失的控件ID。
     * @return 该方法不会正常返回。
     * @throws NullPointerException 始终抛出详细缺失信息。
     */
    @NonNull
    private static SearchBarBinding2 missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * 创建搜索框绑定对象。
     *
     * @param inflater 当前 LayoutInflater。
     * @param parent 可空父容器。
     * @param attachToParent 是否立即 addView 到 parent。
     * @return 已绑定控件的搜索框视图集合。
     */
    @NonNull
    public static SearchBarBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. If attachToParent is
        // true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.is_channel_include_link_create, parent, false);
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
    public LinearLayout getRoot() {
        return rootView;
    }
}
