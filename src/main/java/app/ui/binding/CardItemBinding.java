/*
 * Holds typed references to the image and text views of a LinearLayout card item, so callers can
 * fill it without searching by id. inflate builds the tree from R.layout.binding9 and hands the
 * root to bind. bind requires ten child ids in a fixed order, stops at the first one absent and
 * throws a NullPointerException with that id's resource name. Eight of the found views end up in
 * public fields, while the CardView and the footer layout are only checked.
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
import androidx.cardview.widget.CardView;

import com.seldetia.app.data.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView avatarImage;

    /**
     * Set from the view found under iv_cover.
     */
    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    /**
     * Set from the view found under tv_separator.
     */
    @NonNull
    public final TextView countText;

    /**
     * Set from the view found under tv_order_no, not tv_status.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Set from the view found under tv_status.
     */
    @NonNull
    public final TextView priceText;

    /**
     * Parameter names follow the lookup ids. card and footerLayout are taken only so bind can
     * demand them, and they are not stored.
     */
    private CardItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatarImage,
            @NonNull ImageView coverImage, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView timeText,
            @NonNull TextView separator, @NonNull TextView orderNoText,
            @NonNull TextView statusText, @NonNull CardView card,
            @NonNull LinearLayout footerLayout) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = separator;
        this.statusText = orderNoText;
        this.priceText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the missing view.
        // Example: if tv_time is absent, the avatar, cover, content and desc views are found
        // first, the break leaves id at R.id.tv_time, and tv_separator onward are never searched.
        missingId: {
            id = R.id.iv_avatar;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_separator;
            TextView separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.tv_order_no;
            TextView orderNoText = ViewBindings.findChildViewById(rootView, id);
            if (orderNoText == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.cardview;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.layout_footer;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new CardItemBinding((LinearLayout) rootView, avatarImage, coverImage, titleText,
                    subtitleText, timeText, separator, orderNoText, statusText, card, footerLayout);
        }
        // getResourceName gives the package:type/entry form of the missing id for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the layout_
        // attributes of the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the returned view as the layout's root
        // for bind, and still sizes it from the parent. attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.binding9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
