/*
 * Binds the text views of the R.layout.view_pair_text layout, whose root is a ConstraintLayout.
 * Objects are created either by bind, for an already inflated root, or by the three-argument
 * inflate, which inflates detached, attaches on request and then binds. bind stops at the first
 * absent ID in lookup order by throwing from missingId.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

/**
 * 文本行视图绑定。
 */
public final class ItemTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the TintTextView found under disableZoneLayout, so that ID must name a text view in
     * this layout or the assignment in bind fails its cast.
     */
    @NonNull
    public final TintTextView labelOne;

    @NonNull
    public final TintTextView labelTwo;

    @NonNull
    public final TintTextView labelThree;

    /**
     * The third parameter receives the view found under R.id.view, while labelTwo and labelThree
     * come from labelTwo3 and labelThree2.
     */
    private ItemTextBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TintTextView labelOne,
                             @NonNull TintTextView view,
                             @NonNull TintTextView labelTwo,
                             @NonNull TintTextView labelThree) {
        this.rootView = rootView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * 绑定根视图及其全部控件。
     *
     * @param root 根视图。
     * @return 绑定对象。
     * @throws NullPointerException 当必需控件 ID 缺失时抛出。
     */
    @NonNull
    public static ItemTextBinding bind(@NonNull View root) {
        // Lookup order decides which ID the exception names. For example, with view and
        // labelThree2 both missing, it names view.
        int id = R.id.disableZoneLayout;
        TintTextView labelOne = ViewBindings.findChildViewById(root, id);
        if (labelOne == null) {
            return missingId(root, id);
        }
        id = R.id.view;
        TintTextView view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            return missingId(root, id);
        }
        id = R.id.labelTwo3;
        TintTextView labelTwo = ViewBindings.findChildViewById(root, id);
        if (labelTwo == null) {
            return missingId(root, id);
        }
        id = R.id.labelThree2;
        TintTextView labelThree = ViewBindings.findChildViewById(root, id);
        if (labelThree == null) {
            return missingId(root, id);
        }
        // The root cast runs last, only after all four IDs are found.
        return new ItemTextBinding((ConstraintLayout) root, labelOne, view, labelTwo, labelThree);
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
    private static ItemTextBinding missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * 创建文本行绑定对象。
     *
     * @param layoutInflater 调用方传入的 LayoutInflater。
     * @param parent 可空父容器。
     * @param attachToParent 是否将根视图立即 attach 到 parent。
     * @return 文本行绑定视图集合。
     */
    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated detached so that bind sees the layout's own root. Requesting attachment with a
        // null parent throws NullPointerException at addView.
        View root = layoutInflater.inflate(R.layout.view_pair_text, parent, false);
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
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
