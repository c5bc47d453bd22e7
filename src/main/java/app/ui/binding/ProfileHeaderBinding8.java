/*
 * Turns an inflated layout rooted in a ConstraintLayout into typed final fields for a group of
 * text views. inflate builds the tree and calls bind. bind resolves eleven children by ID in order
 * and throws a NullPointerException naming the first missing one. The TintTextView under tvTitle
 * and the two TintLinearLayouts must also exist for bind to pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ProfileHeaderBinding8 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TintTextView nameText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TintTextView followText;

    @NonNull
    public final TintTextView fansText;
    /**
     * Holds the TintTextView found under R.id.descriptionText3, which reaches the constructor as
     * extraTextOne.
     */
    @NonNull
    public final TintTextView tvCopySignal;
    /**
     * Holds the view found under R.id.imageView23, which reaches the constructor as extraTextTwo.
     */
    @NonNull
    public final TintTextView tvCopyWechat;

    /**
     * Parameter order differs from field order. extraTextOne and extraTextTwo arrive before
     * followText, matching the lookup order in bind, and are stored in the last two fields.
     */
    private ProfileHeaderBinding8(
            @NonNull ConstraintLayout rootView,
            @NonNull TintTextView nameText,
            @NonNull TextView ageText,
            @NonNull TextView genderText,
            @NonNull TextView cityText,
            @NonNull TintTextView extraTextOne,
            @NonNull TintTextView extraTextTwo,
            @NonNull TintTextView followText,
            @NonNull TintTextView titleText,
            @NonNull TintTextView fansText,
            @NonNull TintLinearLayout extraLayoutOne,
            @NonNull TintLinearLayout extraLayoutTwo) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.ageText = ageText;
        this.genderText = genderText;
        this.cityText = cityText;
        this.followText = followText;
        this.fansText = fansText;
        this.tvCopySignal = extraTextOne;
        this.tvCopyWechat = extraTextTwo;
    }

    @NonNull
    public static ProfileHeaderBinding8 bind(@NonNull View view) {
        // Field names differ from the IDs: nameText is read from actionView and ageText from btn.
        // viewId is updated before each lookup so the exception reports the ID that was absent.
        int viewId = R.id.actionView;
        TintTextView nameText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
        if (nameText != null) {
            viewId = R.id.btn;
            TextView ageText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (ageText != null) {
                viewId = R.id.profileHeader8GenderText;
                TextView genderText = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (genderText != null) {
                    viewId = R.id.profileHeader8CityText;
                    TextView cityText = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (cityText != null) {
                        viewId = R.id.descriptionText3;
                        TintTextView extraTextOne = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                        if (extraTextOne != null) {
                            // Cast to TintTextView, so R.id.imageView23 must name a TintTextView
                            // in the layout; otherwise this line throws ClassCastException.
                            viewId = R.id.imageView23;
                            TintTextView extraTextTwo = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                            if (extraTextTwo != null) {
                                viewId = R.id.profileHeader8FollowText;
                                TintTextView followText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                if (followText != null) {
                                    viewId = R.id.tvTitle;
                                    TintTextView titleText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                    if (titleText != null) {
                                        viewId = R.id.profileHeader8FansText;
                                        TintTextView fansText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                        if (fansText != null) {
                                            viewId = R.id.extraLayoutOne;
                                            TintLinearLayout extraLayoutOne = (TintLinearLayout) ViewBindings.findChildViewById(view, viewId);
                                            if (extraLayoutOne != null) {
                                                viewId = R.id.child24;
                                                TintLinearLayout extraLayoutTwo = (TintLinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                if (extraLayoutTwo != null) {
                                                    // Reached only once all eleven lookups have returned
                                                    // non-null.
                                                    return new ProfileHeaderBinding8((ConstraintLayout) view, nameText, ageText,
                                                            genderText, cityText, extraTextOne, extraTextTwo, followText,
                                                            titleText, fansText, extraLayoutOne, extraLayoutTwo);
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
        // Example: if profileHeader8FollowText is absent, six lookups pass and viewId is that ID.
        // The thrown message carries its resource name, and later IDs such as tvTitle are never
        // checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ProfileHeaderBinding8 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned. parent is passed only so the
        // inflater can generate matching layout params.
        View view = inflater.inflate(R.layout.dialog_fc_wechat_info, parent, false);
        // The optional attach comes after inflation, so the same root reaches bind either way.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root stored at construction.
        return rootView;
    }
}
