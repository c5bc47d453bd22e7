/*
 * Binds the layout_multi_image_item layout under a TintLinearLayout root. bind requires fifteen
 * child views, looked up in a fixed order, and stops at the first that is absent by throwing an
 * exception that names it. Only some of the found views are kept in public fields, but all of them
 * must exist for binding to succeed. The inflate overloads build the layout and then pass its root
 * to bind, so both ways of creating the holder apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.nft.widget.MultiImageView;

/**
 * Binding for R.layout.layout_multi_image_item.
 */
public final class MultiImageItemBinding2  implements androidx.viewbinding.ViewBinding {
    /**
     * Exposed through getRoot and set from the root that bind casts to TintLinearLayout.
     */
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final TintTextView priceText;

    @NonNull
    public final TintTextView countText;

    @NonNull
    public final TintRelativeLayout footerLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView stockText;

    @NonNull
    public final TintTextView tagText;

    @NonNull
    public final View dividerView;

    private MultiImageItemBinding2(@NonNull TintLinearLayout rootView,
            @NonNull MultiImageView image1, @NonNull MultiImageView image2,
            @NonNull MultiImageView image3, @NonNull LinearLayout layout23,
            @NonNull TintTextView chainText, @NonNull TextView nameText,
            @NonNull TintTextView priceText, @NonNull TintTextView countText,
            @NonNull TextView stockText, @NonNull TintTextView textTextView,
            @NonNull TintTextView tagText, @NonNull RelativeLayout relativeLayout,
            @NonNull TintRelativeLayout layout, @NonNull RelativeLayout layout2,
            @NonNull View dateTimeText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.countText = countText;
        this.stockText = stockText;
        this.tagText = tagText;
        this.footerLayout = layout;
        this.bottomLayout = layout2;
        this.dividerView = dateTimeText;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    /**
     * The order of the lookups below fixes which id is reported when several are absent: image1 is
     * checked first and divider_view last.
     */
    @NonNull
    public static MultiImageItemBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view just searched.
        // For example, a layout lacking rl_footer exits with id equal to R.id.rl_footer.
        missingId: {
            // The three MultiImageView lookups are checked even though no field keeps them. A
            // layout without any one of them cannot be bound.
            id = R.id.image1;
            MultiImageView image1 = (MultiImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            MultiImageView image2 = (MultiImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            MultiImageView image3 = (MultiImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.layout_23;
            LinearLayout layout23 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout23 == null) {
                break missingId;
            }

            id = R.id.tv_chain_tag;
            TintTextView chainText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chainText == null) {
                break missingId;
            }

            id = R.id.tv_nft_name;
            // Here, and for tv_net_price_unit, the view only needs to be a TextView; the other
            // text lookups require a TintTextView and throw ClassCastException for a plain
            // TextView.
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_net_price;
            TintTextView priceText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.tv_net_price_cnt;
            TintTextView countText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tv_net_price_unit;
            TextView stockText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (stockText == null) {
                break missingId;
            }

            id = R.id.tv_net_web;
            TintTextView textTextView = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTextView == null) {
                break missingId;
            }

            id = R.id.tv_nft_tag;
            TintTextView tagText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.rl_footer;
            TintRelativeLayout layout = (TintRelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout layout2 = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            // This lookup is not cast, so a view of any class is accepted for divider_view.
            id = R.id.divider_view;
            View dateTimeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateTimeText == null) {
                break missingId;
            }

            // The root cast is done last, so a wrong root class is detected only after every child
            // lookup has succeeded.
            return new MultiImageItemBinding2((TintLinearLayout) rootView, image1,
                    image2, image3, layout23, chainText, nameText, priceText, countText, stockText, textTextView, tagText, relativeLayout, layout, layout2, dateTimeText);
        }
        // The resource name is the full package:type/entry form, which names the missing view
        // exactly in the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MultiImageItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiImageItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build the root's layout parameters here. Attaching happens
        // below, when the flag is true.
        View root = inflater.inflate(R.layout.layout_multi_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
