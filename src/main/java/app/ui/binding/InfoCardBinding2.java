/*
 * Collects the views of the info_card layout under a TintRelativeLayout root into one holder
 * object. bind searches nine child ids in a fixed order and stops at the first absent one,
 * throwing an exception that carries that id's resource name. inflate builds the layout and then
 * sends its root through the same bind. The holder keeps only references, so it shares these views
 * with the live hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

/**
 * Binding for R.layout.info_card.
 */
public final class InfoCardBinding2  implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; bind casts the supplied root to this class before it constructs the
     * holder.
     */
    @NonNull
    private final TintRelativeLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TintTextView subtitleText;

    @NonNull
    public final TintTextView hintText;

    @NonNull
    public final TintTextView valueText;

    private InfoCardBinding2(@NonNull TintRelativeLayout rootView, @NonNull LinearLayout container,
            @NonNull TintTextView titleText, @NonNull TintTextView subtitleText,
            @NonNull TintTextView dateText, @NonNull TintTextView valueText,
            @NonNull TintTextView titleInfoText, @NonNull View topLayout,
            @NonNull View centerLayout, @NonNull View bottomLayout) {
        this.rootView = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = valueText;
        this.valueText = titleInfoText;
    }

    @Override
    @NonNull
    public TintRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Every id below must be present, including the three layout views that are not kept in
     * fields. A layout that lacks any of them fails here, at bind time, instead of later when a
     * field is used.
     */
    @NonNull
    public static InfoCardBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and breaks out, id still
        // holds the missing view's id for the message below.
        missingId: {
            id = R.id.container;
            LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.card_title;
            TintTextView titleText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TintTextView subtitleText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TintTextView dateText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.value_info;
            TintTextView valueText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TintTextView titleInfoText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleInfoText == null) {
                break missingId;
            }

            // These three lookups are not cast, so a view of any class satisfies them; only their
            // presence is checked.
            id = R.id.top_layout;
            View topLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.center_layout;
            View centerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (centerLayout == null) {
                break missingId;
            }

            id = R.id.bottom_layout;
            View bottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root must be a TintRelativeLayout; any other root class throws
            // ClassCastException even when every child was found.
            return new InfoCardBinding2((TintRelativeLayout) rootView, container, titleText,
                    subtitleText, dateText, valueText, titleInfoText, topLayout, centerLayout,
                    bottomLayout);
        }
        // Reached only through a break, with id set to the first view that was not found. That
        // failure surfaces as a NullPointerException whose message carries the resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InfoCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout parameters from the parent without being attached to it. The flag
        // then decides whether it is added, and bind runs in both cases.
        View root = inflater.inflate(R.layout.info_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
