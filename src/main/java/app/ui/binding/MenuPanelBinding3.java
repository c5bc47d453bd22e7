/*
 * Wraps layout R.layout.activity_about in a typed holder rooted at a TintLinearLayout. inflate
 * creates the view tree and passes it to bind, which checks seven child ids one after another and
 * stops at the first one that is absent. Only when all seven are present does it build the holder.
 * The holder's public fields give callers the icon, the label and four CommonMenuItem rows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class MenuPanelBinding3 implements ViewBinding {

    @NonNull
    private final TintLinearLayout root;

    /**
     * Filled from id icon6. A separate view with id tintIcon must also exist for bind to succeed.
     */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TintTextView label;

    /**
     * The four rows map to ids firstItem2, secondItem2, thirdItem and fourthItem, in that order.
     * The constructor takes them by position, so swapping two arguments of the same type would
     * compile but bind the wrong rows.
     */
    @NonNull
    public final CommonMenuItem firstItem;

    @NonNull
    public final CommonMenuItem secondItem;

    @NonNull
    public final CommonMenuItem thirdItem;

    @NonNull
    public final CommonMenuItem fourthItem;

    private MenuPanelBinding3(
            @NonNull TintLinearLayout root,
            @NonNull ImageView icon,
            @NonNull TintImageView tintIcon,
            @NonNull TintTextView label,
            @NonNull CommonMenuItem firstItem,
            @NonNull CommonMenuItem secondItem,
            @NonNull CommonMenuItem thirdItem,
            @NonNull CommonMenuItem fourthItem) {
        this.root = root;
        this.icon = icon;
        this.label = label;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MenuPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuPanelBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; nothing is attached yet. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuPanelBinding3 bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup, so when the chain stops the throw below names
        // the first missing view. If icon6 and label10 were both absent, only icon6 would be
        // reported.
        int id;
        id = R.id.icon6;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.tintIcon;
            TintImageView tintIcon = ViewBindings.findChildViewById(rootView, id);
            if (tintIcon != null) {
                id = R.id.label10;
                TintTextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    id = R.id.firstItem2;
                    CommonMenuItem firstItem = ViewBindings.findChildViewById(rootView, id);
                    if (firstItem != null) {
                        id = R.id.secondItem2;
                        CommonMenuItem secondItem = ViewBindings.findChildViewById(rootView, id);
                        if (secondItem != null) {
                            id = R.id.thirdItem;
                            CommonMenuItem thirdItem = ViewBindings.findChildViewById(rootView, id);
                            if (thirdItem != null) {
                                id = R.id.fourthItem;
                                CommonMenuItem fourthItem = ViewBindings.findChildViewById(rootView, id);
                                if (fourthItem != null) {
                                    // Casting the root to TintLinearLayout happens last, so a root
                                    // of another type shows up as a ClassCastException only after
                                    // every child has been found.
                                    return new MenuPanelBinding3((TintLinearLayout) rootView, icon, tintIcon, label, firstItem, secondItem, thirdItem, fourthItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is the fixed prefix plus the package:type/entry name of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
