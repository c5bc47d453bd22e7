/*
 * Binds a title bar whose root is a TintToolbar. The class offers only bind, so the caller
 * supplies an already inflated root. bind checks seven IDs in order, throws through missingId at
 * the first absent one, and stores the root as both rootView and toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.seldetia.app.R;

// 以 TintToolbar 为根的标题栏视图绑定。
public final class ToolbarBinding2 implements ViewBinding {
    /**
     * Same object as the public toolbar field, since bind passes the cast root for both.
     */
    @NonNull
    private final TintToolbar rootView;

    /**
     * Found under back2; the view under backView2 is also required but goes to a separate
     * parameter.
     */
    @NonNull
    public final TintImageView backButton;

    @NonNull
    public final TintImageView menuButton;

    @NonNull
    public final TintToolbar toolbar;

    /**
     * Plain TextView found under titleText20.
     */
    @NonNull
    public final TextView titleText;

    private ToolbarBinding2(@NonNull TintToolbar rootView, @NonNull TintImageView backButton,
                            @NonNull TintImageView backView,
                            @NonNull TintImageView searchButton,
                            @NonNull TintImageView menuButton,
                            @NonNull View extraView, @NonNull TintToolbar toolbar,
                            @NonNull TintTextView subTitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * 绑定根视图及其直接控件。
     *
     * @param root 根视图。
     * @return 绑定对象。
     * @throws NullPointerException 当必需控件 ID 缺失时抛出。
     */
    @NonNull
    public static ToolbarBinding2 bind(@NonNull View root) {
        int id = R.id.back2;
        TintImageView backButton = ViewBindings.findChildViewById(root, id);
        if (backButton == null) {
            return missingId(root, id);
        }
        id = R.id.backView2;
        TintImageView backView = ViewBindings.findChildViewById(root, id);
        if (backView == null) {
            return missingId(root, id);
        }
        id = R.id.iconImage52;
        TintImageView searchButton = ViewBindings.findChildViewById(root, id);
        if (searchButton == null) {
            return missingId(root, id);
        }
        id = R.id.menuButton;
        TintImageView menuButton = ViewBindings.findChildViewById(root, id);
        if (menuButton == null) {
            return missingId(root, id);
        }
        id = R.id.divider2;
        // Typed as a plain View, so divider2 may be any view class in the layout.
        View extraView = ViewBindings.findChildViewById(root, id);
        if (extraView == null) {
            return missingId(root, id);
        }
        // The cast runs after five lookups succeed, so a missing ID among back2 to divider2 is
        // reported before a root that is not a TintToolbar.
        TintToolbar toolbar = (TintToolbar) root;
        id = R.id.subTitleText;
        TintTextView subTitleText = ViewBindings.findChildViewById(root, id);
        if (subTitleText == null) {
            return missingId(root, id);
        }
        id = R.id.titleText20;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText == null) {
            return missingId(root, id);
        }
        // The toolbar local fills both the first and seventh arguments, which makes getRoot() and
        // the toolbar field the same instance.
        return new ToolbarBinding2(toolbar, backButton, backView, searchButton, menuButton, extraView, toolbar, subTitleText, titleText);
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
    private static ToolbarBinding2 missingId(@NonNull View root, int id) {
        // getResourceName supplies the full resource name for the message; the return type only
        // lets bind write return missingId(...), since the throw always ends the call.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    /**
     * 返回当前绑定对象持有的根视图。
     *
     * @return 根视图。
     */
    @Override
    @NonNull
    public TintToolbar getRoot() {
        return rootView;
    }
}
