/*
 * Binds R.layout.is_empty_switch_game_career_group, rooted in a LinearLayout, to typed references
 * for two images and four text views. inflate and inflateAttached create the view and delegate to
 * bind. bind requires ten child ids in a fixed order and throws on the first missing one. It
 * passes all found views to the private constructor, which exposes six of them through public
 * fields.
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

public final class ItemIslandInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView timeText;

    /**
     * The public fields come from R.id.avatarImage8 (leftIcon), R.id.actionIcon4 (rightIcon),
     * R.id.titleText16 (titleText), R.id.imageView72 (subtitleText), R.id.countText4 (countText)
     * and R.id.amountText2 (timeText). The parameter names do not follow this mapping.
     */
    private ItemIslandInfoBinding(@NonNull LinearLayout view, @NonNull ImageView id2, @NonNull ImageView datePanel,
                             @NonNull ImageView weekPanel, @NonNull TextView imageView4, @NonNull TextView imageView7,
                             @NonNull TextView imageView2, @NonNull TextView imageView8,
                             @NonNull LinearLayout imageView9, @NonNull LinearLayout titlePanel,
                                  @NonNull LinearLayout panel) {
        rootView = view;
        this.leftIcon = datePanel;
        this.rightIcon = weekPanel;
        this.titleText = imageView4;
        this.subtitleText = imageView7;
        this.countText = imageView2;
        this.timeText = imageView8;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIslandInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container and is never
        // attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ItemIslandInfoBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater reads layout parameters from viewGroup but does not attach the view; the
        // optional addView below does that.
        View view = inflater.inflate(R.layout.is_empty_switch_game_career_group, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemIslandInfoBinding bind(@NonNull View view) {
        // id starts at the first lookup and is reassigned before each later one, so it equals the
        // id under test when a break leaves the block.
        int id = R.id.coverImage4;
        missingId: {
            ImageView id2 = ViewBindings.findChildViewById(view,id);

            if ((id2) == null) {
                break missingId;
            }

            id = R.id.avatarImage8;
            ImageView datePanel = ViewBindings.findChildViewById(view,id);

            if ((datePanel) == null) {
                break missingId;
            }

            id = R.id.actionIcon4;
            ImageView weekPanel = ViewBindings.findChildViewById(view,id);

            if ((weekPanel) == null) {
                break missingId;
            }

            id = R.id.titleText16;
            TextView imageView4 = ViewBindings.findChildViewById(view,id);

            if ((imageView4) == null) {
                break missingId;
            }

            id = R.id.imageView72;
            TextView imageView7 = ViewBindings.findChildViewById(view,id);

            if ((imageView7) == null) {
                break missingId;
            }

            id = R.id.countText4;
            TextView imageView2 = ViewBindings.findChildViewById(view,id);

            if ((imageView2) == null) {
                break missingId;
            }

            id = R.id.amountText2;
            TextView imageView8 = ViewBindings.findChildViewById(view,id);

            if ((imageView8) == null) {
                break missingId;
            }

            id = R.id.imageView92;
            // The last three lookups expect LinearLayout. A view of another class under these ids
            // ends in ClassCastException instead of the missing-view exception.
            LinearLayout imageView9 = ViewBindings.findChildViewById(view,id);

            if ((imageView9) == null) {
                break missingId;
            }

            id = R.id.cameraLayout;
            LinearLayout titlePanel = ViewBindings.findChildViewById(view,id);

            if ((titlePanel) == null) {
                break missingId;
            }

            id = R.id.panel2;
            LinearLayout panel = ViewBindings.findChildViewById(view, id);

            if ((panel) == null) {
                break missingId;
            }
            // The root cast assumes the layout's top element is a LinearLayout.
            return new ItemIslandInfoBinding((LinearLayout) view, id2, datePanel, weekPanel,
                    imageView4, imageView7, imageView2,
                    imageView8, imageView9, titlePanel, panel);
        }
        // If only R.id.panel2 is absent, all nine earlier checks pass, id equals R.id.panel2, and
        // the message ends with that resource's full name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        throw new NullPointerException(message);

    }
}
