/*
 * Binds a layout of five statistic rows, each with a label, a value and an icon, to typed view
 * references. Either inflate overload creates the view tree and passes its root to bind. bind
 * looks up all twenty child ids in a fixed order, then either builds the binding or throws for the
 * first id it cannot find. The resulting object holds only the view references captured at bind
 * time, so it stays tied to that one view tree and has no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class GridItemBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it typed as a LinearLayout
     * rather than a plain View, as the ViewBinding contract allows.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView firstValue;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView secondValue;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView thirdValue;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fourthValue;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView fifthValue;

    @NonNull
    public final ImageView fifthIcon;

    private GridItemBinding(@NonNull LinearLayout rootView, @NonNull TextView firstLabel,
                 @NonNull ImageView spareImage1, @NonNull TextView firstValue,
                 @NonNull ImageView firstIcon, @NonNull TextView secondLabel,
                 @NonNull ImageView spareImage2, @NonNull TextView secondValue,
                 @NonNull ImageView secondIcon, @NonNull TextView thirdLabel,
                 @NonNull ImageView spareImage3, @NonNull TextView thirdValue,
                 @NonNull ImageView thirdIcon, @NonNull TextView fourthLabel,
                 @NonNull ImageView spareImage4, @NonNull TextView fourthValue,
                 @NonNull ImageView fourthIcon, @NonNull TextView fifthLabel,
                 @NonNull ImageView spareImage5, @NonNull TextView fifthValue,
                 @NonNull ImageView fifthIcon) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.firstIcon = firstIcon;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
        this.secondIcon = secondIcon;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
        this.thirdIcon = thirdIcon;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.fourthIcon = fourthIcon;
        this.fifthLabel = fifthLabel;
        this.fifthValue = fifthValue;
        this.fifthIcon = fifthIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached tree. With no parent, the root's own layout_ attributes in the XML are
     * ignored, because LayoutInflater needs a parent to build layout params. The caller must add
     * the returned root to a container itself.
     */
    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true. Passing the parent
        // still gives the root layout params generated by that parent. Attaching through the
        // inflater would instead return the parent rather than the inflated root, and bind needs
        // the inflated root.
        View root = inflater.inflate(R.layout.item_island_statistics_head, parent, false);
        // attachToParent true needs a non-null parent, since the root is then added to it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridItemBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw below with id still set to the id that failed. For example, if
        // firstValue is absent, the first two lookups succeed, id is R.id.firstValue at the break,
        // and none of the later ids are tried.
        missingId: {
            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            // The spare image for each row is looked up and must exist like every other child. A
            // layout lacking it makes bind throw even though no public field exposes it.
            id = R.id.spareImage1;
            ImageView spareImage1 = ViewBindings.findChildViewById(rootView, id);
            if (spareImage1 == null) {
                break missingId;
            }

            id = R.id.firstValue;
            TextView firstValue = ViewBindings.findChildViewById(rootView, id);
            if (firstValue == null) {
                break missingId;
            }

            id = R.id.firstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.spareImage2;
            ImageView spareImage2 = ViewBindings.findChildViewById(rootView, id);
            if (spareImage2 == null) {
                break missingId;
            }

            id = R.id.secondValue;
            TextView secondValue = ViewBindings.findChildViewById(rootView, id);
            if (secondValue == null) {
                break missingId;
            }

            id = R.id.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.spareImage3;
            ImageView spareImage3 = ViewBindings.findChildViewById(rootView, id);
            if (spareImage3 == null) {
                break missingId;
            }

            id = R.id.thirdValue;
            TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
            if (thirdValue == null) {
                break missingId;
            }

            id = R.id.thirdIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingId;
            }

            id = R.id.fourthLabel;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.spareImage4;
            ImageView spareImage4 = ViewBindings.findChildViewById(rootView, id);
            if (spareImage4 == null) {
                break missingId;
            }

            id = R.id.fourthValue;
            TextView fourthValue = ViewBindings.findChildViewById(rootView, id);
            if (fourthValue == null) {
                break missingId;
            }

            id = R.id.fourthIcon;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingId;
            }

            id = R.id.fifthLabel;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = R.id.spareImage5;
            ImageView spareImage5 = ViewBindings.findChildViewById(rootView, id);
            if (spareImage5 == null) {
                break missingId;
            }

            id = R.id.fifthValue;
            TextView fifthValue = ViewBindings.findChildViewById(rootView, id);
            if (fifthValue == null) {
                break missingId;
            }

            id = R.id.fifthIcon;
            ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root that is not a
            // LinearLayout fails with ClassCastException rather than the missing-view error.
            return new GridItemBinding((LinearLayout) rootView, firstLabel, spareImage1, firstValue,
                    firstIcon, secondLabel, spareImage2, secondValue, secondIcon, thirdLabel,
                    spareImage3, thirdValue, thirdIcon, fourthLabel, spareImage4, fourthValue,
                    fourthIcon, fifthLabel, spareImage5, fifthValue, fifthIcon);
        }
        // getResourceName turns the int id into its package:type/entry name so the message
        // identifies the view. It throws Resources.NotFoundException instead if the id is unknown
        // to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
