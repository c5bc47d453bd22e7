/*
 * Gives callers typed, final-field access to the children of one inflated card layout, so they
 * need not look views up again. inflate builds the view tree from a layout resource without
 * attaching it, optionally adds it to the parent, and then always hands the root to bind. bind
 * finds each required child under the root, casts the root to CardView, and passes every found
 * view to the private constructor. The constructor keeps the root and the views that are exposed
 * as fields, so one binding instance stays tied to the single view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class CardItemBinding2 implements ViewBinding {

    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footerText;
    /**
     * Returned by getRoot; it is the same object bind received, typed as CardView after the cast
     * in bind.
     */
    @NonNull
    private final CardView rootView;
    /**
     * Only bind calls this, and only after every lookup has returned non-null, so each argument is
     * present when it arrives.
     */
    private CardItemBinding2(@NonNull CardView rootView, @NonNull Group groupFirst,
                             @NonNull Group groupSecond, @NonNull CardView badgeView, @NonNull CardView subCardView,
                             @NonNull ImageView dismissImage, @NonNull ImageView logoImage, @NonNull CircleImageView avatarImage,
                             @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull TextView headerText,
                             @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView labelText,
                             @NonNull TextView infoText, @NonNull TextView valueText,
                             @NonNull TextView statusText, @NonNull TextView footerText, @NonNull View highlightView) {
        this.rootView = rootView;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.avatarImage = avatarImage;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when the caller wants attachment, so the parent
        // still supplies layout params for the root while the add itself happens explicitly below.
        View root = inflater.inflate(R.layout.ac_island_invite_poster, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent is dereferenced here, so a caller
            // asking for attachment must pass a non-null parent.
            parent.addView(root);
        }
        // inflate and external callers share the same lookup path, so both always apply the same
        // set of required children.
        return bind(root);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The block ends in a return, so control reaches the code after it only through a break,
        // which means falling out of the block always signals a failed lookup.
        missingId:
        {
            // id is reassigned before each lookup, so at a break it still holds the ID just tried;
            // for example, if groupFirst is found but groupSecond is not, id equals
            // R.id.groupSecond and that name goes into the message. Reordering these steps changes
            // which absent view is reported when several are missing.
            id = R.id.groupFirst;
            // The result is assigned to the declared type without an explicit cast, so a view of
            // another class under this ID fails here with ClassCastException rather than being
            // reported as missing.
            Group groupFirst = ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = R.id.groupSecond;
            Group groupSecond = ViewBindings.findChildViewById(rootView, id);
            if (groupSecond == null) {
                break missingId;
            }

            id = R.id.badgeView;
            CardView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.subCardView;
            CardView subCardView = ViewBindings.findChildViewById(rootView, id);
            if (subCardView == null) {
                break missingId;
            }

            id = R.id.dismissImage;
            ImageView dismissImage = ViewBindings.findChildViewById(rootView, id);
            if (dismissImage == null) {
                break missingId;
            }

            id = R.id.imageView22;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.avatarImage9;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.avatarImage10;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.frameLayout7;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.headerText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.fansContainer;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText10;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.labelText4;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.infoText5;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.statusText4;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.footerText2;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.forward;
            View highlightView = ViewBindings.findChildViewById(rootView, id);
            if (highlightView == null) {
                break missingId;
            }

            // Casting rootView means bind also requires the root itself to be a CardView; any
            // other root type throws ClassCastException here, after all lookups have passed.
            return new CardItemBinding2((CardView) rootView, groupFirst, groupSecond, badgeView, subCardView,
                    dismissImage, logoImage, avatarImage, imageView, frameLayout, headerText, titleText, subtitleText,
                    labelText, infoText, valueText, statusText, footerText, highlightView);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, and it
        // throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with NullPointerException means a caller never receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
