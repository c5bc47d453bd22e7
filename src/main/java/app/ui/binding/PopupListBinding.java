/*
 * Binds a popup list layout to typed references: a height-limited list plus title, subtitle,
 * footer and count text. inflate creates the tree detached and adds it to the parent by hand if
 * asked. bind then checks eight child ids in order and either builds the binding or throws naming
 * the first one missing. The resource ids and layout come from the R class imported here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.common.view.MaxHeightRecyclerView;

public final class PopupListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaxHeightRecyclerView itemList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView countText;

    private PopupListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerLayout,
            @NonNull ImageView headerIcon, @NonNull LinearLayout bottomLayout,
            @NonNull MaxHeightRecyclerView itemList, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView footerText,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root, which bind needs, while the
        // parent still supplies its layout params. If attachToParent is true, the parent must be
        // non-null so the root can be added to it afterwards.
        View root = inflater.inflate(R.layout.dialog_call_back_form2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupListBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Lookups run in a fixed order: header frame, header icon, bottom layout, list, then the
        // four text views. A break leaves id at the first id that failed and skips the rest.
        missingId: {
            id = R.id.frameContainer3;
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.headerIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.bottomLayout2;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView3;
            MaxHeightRecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.titleText6;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText4;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The view under R.id.btnSend is kept as footerText and only needs to be a TextView.
            // The same holds for R.id.tvTitle, which is kept as countText.
            id = R.id.btnSend;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight views are found, so a root of
            // another type throws ClassCastException rather than the missing-view error.
            return new PopupListBinding((LinearLayout) rootView, headerLayout, headerIcon,
                    bottomLayout, itemList, titleText, subtitleText, footerText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
