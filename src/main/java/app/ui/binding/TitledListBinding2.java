/*
 * Binds the layout_titled_list layout under a LinearLayout root. bind looks up twelve child views
 * in a fixed order and throws at the first one that is missing, but it keeps only the list and
 * three texts in fields. The rest are checked for presence and then discarded. inflate builds the
 * layout, optionally attaches it to the parent, and then runs the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

/**
 * Binding for R.layout.layout_titled_list.
 */
public final class TitledListBinding2  implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to LinearLayout to fill it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaxHeightRecyclerView itemList;

    @NonNull
    public final TintTextView firstText;

    @NonNull
    public final TintTextView secondText;

    @NonNull
    public final TintTextView thirdText;

    private TitledListBinding2(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconImage,
            @NonNull TintLinearLayout thirdLayout, @NonNull TintLinearLayout fifthLayout,
            @NonNull MaxHeightRecyclerView itemList, @NonNull TintTextView firstText,
            @NonNull TintTextView secondText, @NonNull TintTextView thirdText,
            @NonNull TintTextView fourthText, @NonNull TintTextView subtitleText,
            @NonNull TintTextView fifthText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout must contain every id below, even those no field refers to, or binding fails with
     * an exception naming the first one absent.
     */
    @NonNull
    public static TitledListBinding2 bind(@NonNull View rootView) {
        int id;
        // Each lookup first sets id, so a break leaves id on the view that failed. For example, a
        // layout missing text_4 exits with id equal to R.id.text_4.
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // Both layout lookups require a TintLinearLayout; a plain LinearLayout under these ids
            // throws ClassCastException.
            id = R.id.layout_1;
            TintLinearLayout thirdLayout = (TintLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.layout_2;
            TintLinearLayout fifthLayout = (TintLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fifthLayout == null) {
                break missingId;
            }

            id = R.id.item_list;
            // item_list must be a MaxHeightRecyclerView; a standard RecyclerView under this id
            // fails the cast.
            MaxHeightRecyclerView itemList = (MaxHeightRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // The five text lookups and tvTitle all cast to TintTextView; a plain TextView under
            // any of these ids throws ClassCastException.
            id = R.id.text_1;
            TintTextView firstText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.text_2;
            TintTextView secondText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.text_3;
            TintTextView thirdText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.text_4;
            TintTextView fourthText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.text_5;
            TintTextView subtitleText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // tvTitle is checked last, so it is reported only when every earlier id was found.
            id = R.id.tvTitle;
            TintTextView fifthText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            // The root is cast after all child lookups, so a root of another class fails only at
            // this point.
            return new TitledListBinding2((LinearLayout) rootView, contentLayout, iconImage, thirdLayout,
                    fifthLayout, itemList, firstText, secondText, thirdText, fourthText, subtitleText, fifthText);
        }
        // getResourceName turns the stored id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TitledListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against the parent for its layout parameters but not attached here.
        // attachToParent alone decides whether it is added.
        View root = inflater.inflate(R.layout.layout_titled_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
