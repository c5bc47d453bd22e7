/*
 * Binds the named views of the R.layout.is_question_jump_view layout, whose root is a
 * ConstraintLayout. inflate creates the root detached, adds it to viewGroup on request, and then
 * calls bind. bind checks each ID in order and throws through missingId at the first one that is
 * missing, so every returned object has all four lookups resolved.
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

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;

/**
 * 状态行视图绑定。
 */
public final class ItemStatusBinding implements ViewBinding {
    /**
     * The instance bind casts from root; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TintView dividerView;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TintTextView subtitleText;

    /**
     * The call in bind passes the root ConstraintLayout for both rootView and root, and the view
     * found under closeImage as colorLine.
     */
    private ItemStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TintView dividerView,
                               @NonNull TintImageView colorLine, @NonNull ConstraintLayout root,
                               @NonNull TintTextView titleText,
                               @NonNull TintTextView subtitleText) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * 绑定根视图及其全部控件。
     *
     * @param root 根视图。
     * @return 绑定对象。
     * @throws NullPointerException 当必需控件 ID 缺失时抛出。
     */
    @NonNull
    public static ItemStatusBinding bind(@NonNull View root) {
        // dividerView and closeImage are checked before the root cast. A missing one of them is
        // therefore reported before a root of the wrong type can raise ClassCastException.
        int id = R.id.dividerView;
        TintView dividerView = ViewBindings.findChildViewById(root, id);
        if (dividerView == null) {
            return missingId(root, id);
        }
        id = R.id.closeImage;
        TintImageView colorLine = ViewBindings.findChildViewById(root, id);
        if (colorLine == null) {
            return missingId(root, id);
        }
        // 根视图本身同时作为第四个控件传入
        ConstraintLayout statusGroup = (ConstraintLayout) root;
        id = R.id.titleText17;
        TintTextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            return missingId(root, id);
        }
        id = R.id.subtitleText11;
        TintTextView subtitleText = ViewBindings.findChildViewById(root, id);
        if (subtitleText == null) {
            return missingId(root, id);
        }
        // titleText and subtitleText come from titleText17 and subtitleText11; the same
        // statusGroup instance fills the first and fourth arguments.
        return new ItemStatusBinding(statusGroup, dividerView, colorLine, statusGroup, titleText, subtitleText);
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
    private static ItemStatusBinding missingId(@NonNull View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * 创建状态行绑定对象。
     *
     * @param layoutInflater 当前 LayoutInflater。
     * @param viewGroup 可空父容器。
     * @param attachToParent 是否将新根视图 attach 到 viewGroup。
     * @return 状态行绑定视图集合。
     */
    @NonNull
    public static ItemStatusBinding inflate(@NonNull LayoutInflater layoutInflater,
                                             @Nullable ViewGroup viewGroup,
                                             boolean attachToParent) {
        // attachToRoot is false, so viewGroup only supplies layout params here. If attachToParent
        // is true and viewGroup is null, addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.is_question_jump_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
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
