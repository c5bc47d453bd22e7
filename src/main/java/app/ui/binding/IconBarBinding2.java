/*
 * Binds the five-icon bar layout: the result has a tinted linear-layout root and five image
 * fields, one for each of its image children. inflate calls inflateAndAttach with no parent, which
 * inflates the layout and hands the root to bind. bind can also wrap a view that was inflated
 * elsewhere. It looks up the five images in a fixed order and either returns a complete binding or
 * throws at the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class IconBarBinding2 implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    /**
     * Bound to the view with ID iv_first; the four image fields below follow the same pattern with
     * iv_second through iv_fifth.
     */
    @NonNull
    public final TintImageView firstImage;

    @NonNull
    public final TintImageView secondImage;

    @NonNull
    public final TintImageView thirdImage;

    @NonNull
    public final TintImageView fourthImage;

    @NonNull
    public final TintImageView fifthImage;

    private IconBarBinding2(@NonNull TintLinearLayout root, @NonNull TintImageView firstImage,
            @NonNull TintImageView secondImage, @NonNull TintImageView thirdImage,
            @NonNull TintImageView fourthImage, @NonNull TintImageView fifthImage) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconBarBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false gives a detached root whose layout params are
        // left for whoever adds it.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static IconBarBinding2 inflateAndAttach(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately lets bind run on the same root in both
        // cases; a true attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.icon_bar2,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconBarBinding2 bind(@NonNull View rootView) {
        // Tracks the ID under lookup. For example, if iv_first and iv_second exist but iv_third
        // does not, the break leaves id equal to R.id.iv_third, the message names it, and the
        // fourth and fifth icons are never searched.
        int id;
        missingId: {
            id = R.id.iv_first;
            TintImageView firstImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.iv_second;
            TintImageView secondImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.iv_third;
            TintImageView thirdImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.iv_fourth;
            TintImageView fourthImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }

            id = R.id.iv_fifth;
            TintImageView fifthImage = (TintImageView) ViewBindings.findChildViewById(rootView, id);
            if (fifthImage == null) {
                break missingId;
            }

            // The root must be a TintLinearLayout, or this cast throws ClassCastException instead
            // of the missing-view error.
            return new IconBarBinding2((TintLinearLayout) rootView, firstImage, secondImage, thirdImage,
                    fourthImage, fifthImage);
        }
        // getResourceName turns the numeric ID into its full resource name for the message, and
        // throws Resources.NotFoundException itself if the ID has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
