/*
 * Binds a profile-card layout to typed references for two constraint Groups and a set of text
 * views. inflate builds the tree from a layout resource and passes it to bind. bind resolves
 * nineteen child ids in a fixed order and throws at the first missing one, naming it by resource
 * name. The views found are passed positionally to the private constructor along with the root,
 * cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

/**
 * 资料信息卡片布局绑定。
 */
public final class ProfileInfoBinding implements ViewBinding {
    /**
     * Same object as the view handed to bind; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so changing this
     * group's visibility toggles all of its members together.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final TintTextView nameText;

    @NonNull
    public final TintTextView ageText;

    @NonNull
    public final TintTextView genderText;

    @NonNull
    public final TintTextView heightText;

    @NonNull
    public final TintTextView weightText;

    @NonNull
    public final TintTextView cityText;

    @NonNull
    public final TintTextView jobText;

    @NonNull
    public final TintTextView titleText;

    /**
     * Several adjacent parameters share the TintTextView type, so bind must pass its arguments in
     * exactly this order or views end up in the wrong fields without a compile error.
     */
    private ProfileInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Group firstGroup,
            @NonNull Group secondGroup,
            @NonNull TintImageView firstImage,
            @NonNull TintImageView secondImage,
            @NonNull LinearLayout infoLayout,
            @NonNull TintTextView label1,
            @NonNull TintTextView label2,
            @NonNull TintTextView nameText,
            @NonNull TintTextView ageText,
            @NonNull TintTextView genderText,
            @NonNull TintTextView heightText,
            @NonNull TintTextView label3,
            @NonNull TintTextView weightText,
            @NonNull TintTextView label4,
            @NonNull TintTextView cityText,
            @NonNull TintTextView label5,
            @NonNull TintTextView jobText,
            @NonNull TintTextView label6,
            @NonNull TintTextView titleText
    ) {
        this.rootView = rootView;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.nameText = nameText;
        this.ageText = ageText;
        this.genderText = genderText;
        this.heightText = heightText;
        this.weightText = weightText;
        this.cityText = cityText;
        this.jobText = jobText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing root with false lets a non-null root supply layout parameters while inflate
        // still returns the new view, which bind needs; with true it would return root, so
        // attaching happens by hand below.
        View view = inflater.inflate(R.layout.item_card_count_down_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProfileInfoBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress so the throw after the block can name it.
        int id;
        missingId:
        {
            // Both groups are looked up first, so a layout lacking either fails before any image
            // or text view is checked.
            id = R.id.firstGroup;
            Group firstGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = R.id.secondGroup;
            Group secondGroup = (Group) ViewBindings.findChildViewById(view, id);
            if (secondGroup == null) {
                break missingId;
            }

            // firstImage3 and secondImage2 must both be TintImageView instances; a view of another
            // type fails the cast with ClassCastException, which escapes bind in place of the
            // missing-view exception.
            id = R.id.firstImage3;
            TintImageView firstImage = (TintImageView) ViewBindings.findChildViewById(view, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.secondImage2;
            TintImageView secondImage = (TintImageView) ViewBindings.findChildViewById(view, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.infoLayout2;
            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (infoLayout == null) {
                break missingId;
            }

            // label1 through label6 are interleaved with the value views; this lookup order, not
            // the order in the layout, decides which missing id is reported first.
            id = R.id.label1;
            TintTextView label1 = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label2;
            TintTextView label2 = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (label2 == null) {
                break missingId;
            }

            // nameText7 is bound as nameText and tvTitle below as titleText; the other value views
            // use ids equal to their field names.
            id = R.id.nameText7;
            TintTextView nameText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.ageText;
            TintTextView ageText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.genderText;
            TintTextView genderText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (genderText == null) {
                break missingId;
            }

            id = R.id.heightText;
            TintTextView heightText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (heightText == null) {
                break missingId;
            }

            id = R.id.label3;
            TintTextView label3 = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.weightText;
            TintTextView weightText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (weightText == null) {
                break missingId;
            }

            id = R.id.label4;
            TintTextView label4 = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.cityText;
            TintTextView cityText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.label5;
            TintTextView label5 = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.jobText;
            TintTextView jobText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (jobText == null) {
                break missingId;
            }

            id = R.id.label6;
            TintTextView label6 = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TintTextView titleText = (TintTextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes last, so a root of another type fails only
            // after every child lookup has succeeded.
            return new ProfileInfoBinding(
                    (ConstraintLayout) view,
                    firstGroup,
                    secondGroup,
                    firstImage,
                    secondImage,
                    infoLayout,
                    label1,
                    label2,
                    nameText,
                    ageText,
                    genderText,
                    heightText,
                    label3,
                    weightText,
                    label4,
                    cityText,
                    label5,
                    jobText,
                    label6,
                    titleText
            );
        }
        // Example: with label1 and label2 present but nameText7 absent, the break leaves id at
        // nameText7's id and the message carries its resource name.
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id)
        );
    }
}
