/*
 * Wraps a view tree that is already inflated. bind is the only way to create it. bind finds three
 * CommonMenuItem rows in the order first_item, third_item, vg_official, then stores them with the
 * root as public final fields.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

/**
 * View binding of activity_help_and_feed_back: copy the support e-mail, upload the logs, contact the official island.
 */
public final class ActivityHelpAndFeedBackBinding implements ViewBinding {
    /**
     * The root handed to bind, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonMenuItem firstItem;

    @NonNull
    public final CommonMenuItem thirdItem;

    @NonNull
    public final CommonMenuItem vgOfficial;

    /**
     * Reached only from bind, once all three rows were found.
     */
    private ActivityHelpAndFeedBackBinding(@NonNull LinearLayout rootView, @NonNull CommonMenuItem firstItem, @NonNull CommonMenuItem thirdItem, @NonNull CommonMenuItem vgOfficial) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.thirdItem = thirdItem;
        this.vgOfficial = vgOfficial;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivityHelpAndFeedBackBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves id pointing at the first view that
        // was not found.
        missingId: {
            id = R.id.first_item;
            CommonMenuItem firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }
            id = R.id.third_item;
            CommonMenuItem thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }
            id = R.id.vg_official;
            CommonMenuItem vgOfficial = ViewBindings.findChildViewById(rootView, id);
            if (vgOfficial == null) {
                break missingId;
            }
            // Assumes the root view is a LinearLayout; any other type throws ClassCastException.
            return new ActivityHelpAndFeedBackBinding((LinearLayout) rootView, firstItem, thirdItem, vgOfficial);
        }
        // The resource name turns the numeric id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
