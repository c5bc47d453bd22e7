/*
 * Exposes the views of a layout rooted in a ConstraintLayout as typed final fields; the layout
 * centres on a DoDoScrollView and four section TextViews. inflate creates the view tree, and bind
 * resolves eleven children by ID in a fixed order. bind throws a NullPointerException naming the
 * first missing ID. All IDs except the last come from the R class imported here; the last uses an
 * ID from a second, fully qualified R class, so the layout must contain a child carrying that ID
 * too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.island.ui.view.DoDoScrollView;
import com.luck.picture.lib.R;

public final class DetailScrollBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView coverImage;

    /**
     * Cast directly to DoDoScrollView, so the child under R.id.scrollView must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final DoDoScrollView scrollView;

    @NonNull
    public final TextView sectionOneText;

    @NonNull
    public final TextView sectionTwoText;

    @NonNull
    public final TextView sectionThreeText;

    @NonNull
    public final TextView sectionFourText;

    /**
     * Called only from bind, once all eleven lookups have succeeded.
     */
    private DetailScrollBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View extraView,
            @NonNull TextView headerText,
            @NonNull TextView subtitleText,
            @NonNull ImageView coverImage,
            @NonNull ImageView extraImage,
            @NonNull DoDoScrollView scrollView,
            @NonNull TextView sectionOneText,
            @NonNull TextView sectionTwoText,
            @NonNull TextView sectionThreeText,
            @NonNull TextView sectionFourText,
            @NonNull TextView extraText) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.scrollView = scrollView;
        this.sectionOneText = sectionOneText;
        this.sectionTwoText = sectionTwoText;
        this.sectionThreeText = sectionThreeText;
        this.sectionFourText = sectionFourText;
    }

    @NonNull
    public static DetailScrollBinding bind(@NonNull View view) {
        // Each lookup first records its ID in viewId, so the exception after the nesting can
        // report which one was missing.
        int viewId = R.id.detailScrollExtraView;
        View extraView = ViewBindings.findChildViewById(view, viewId);
        if (extraView != null) {
            viewId = R.id.firstText;
            TextView headerText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (headerText != null) {
                viewId = R.id.secondText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (subtitleText != null) {
                    viewId = R.id.detailScrollCoverImage;
                    ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (coverImage != null) {
                        viewId = R.id.avatarShape;
                        ImageView extraImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                        if (extraImage != null) {
                            viewId = R.id.scrollView;
                            DoDoScrollView scrollView = (DoDoScrollView) ViewBindings.findChildViewById(view, viewId);
                            if (scrollView != null) {
                                viewId = R.id.sectionOneText;
                                TextView sectionOneText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (sectionOneText != null) {
                                    viewId = R.id.sectionTwoText;
                                    TextView sectionTwoText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (sectionTwoText != null) {
                                        viewId = R.id.sectionThreeText;
                                        TextView sectionThreeText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                        if (sectionThreeText != null) {
                                            viewId = R.id.sectionFourText;
                                            TextView sectionFourText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (sectionFourText != null) {
                                                // Unlike the lookups above, this ID is read from the
                                                // fully qualified R class, not the imported one. The
                                                // lookup itself only compares this integer against
                                                // the children's IDs.
                                                viewId = com.seldetia.app.data.R.id.tv_title;
                                                TextView extraText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                if (extraText != null) {
                                                    // The root itself is cast, not looked up. A root
                                                    // that is not a ConstraintLayout throws
                                                    // ClassCastException here, after every child lookup
                                                    // has passed.
                                                    return new DetailScrollBinding((ConstraintLayout) view, extraView, headerText,
                                                            subtitleText, coverImage, extraImage, scrollView, sectionOneText,
                                                            sectionTwoText, sectionThreeText, sectionFourText, extraText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if sectionThreeText is absent, eight lookups pass and viewId is
        // R.id.sectionThreeText. The message carries its resource name, and tv_title is never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned instead of parent. Giving
        // parent still yields layout params that fit it.
        View view = inflater.inflate(R.layout.dialog_acmarket_guide, parent, false);
        // The attach is done by hand afterwards, so bind always sees the freshly inflated root.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from its argument.
        return rootView;
    }
}
