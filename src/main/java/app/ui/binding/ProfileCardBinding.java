/*
 * Binds the layout R.layout.frag_my_profile. inflate builds the tree and hands the root to bind.
 * bind requires 17 child views, found one by one by id, before it casts the root to LinearLayout
 * and builds the binding. Ten of them are kept as public fields; the other seven only make bind
 * fail when they are absent. Several field names differ from their ids, so the lookup lines in
 * bind show which id feeds which field.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.seldetia.app.R;

public final class ProfileCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * From R.id.avatar5, as a RoundedImageView.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final TextView introduction;

    @NonNull
    public final TextView introductionContent;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView levelContent;

    /**
     * From R.id.caption, not from an id called name.
     */
    @NonNull
    public final TextView name;

    /**
     * From R.id.textThirteen.
     */
    @NonNull
    public final TextView time;

    /**
     * From R.id.label10.
     */
    @NonNull
    public final TextView timeContent;

    /**
     * The only one of the seven LinearLayout lookups that is kept. The others, including the
     * R.id.itemNine view passed as longitudeLatitudeLayout, are dropped.
     */
    @NonNull
    public final LinearLayout nameLayout;

    /**
     * From R.id.divider10 and typed plain View, so any view class under that id satisfies the
     * lookup.
     */
    @NonNull
    public final View ptTixm;

    /**
     * Receives all 17 views in lookup order and stores ten. img, dong, dongBox,
     * introductionLayout, levelLayout, longitudeLatitudeLayout and timeLayout are accepted and
     * discarded. Most parameters are TextView or LinearLayout, so a reordered call would still
     * compile while binding the wrong views.
     */
    private ProfileCardBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView avatarImage, @NonNull ImageView img,
            @NonNull TextView introduction, @NonNull TextView introductionContent,
            @NonNull TextView level, @NonNull TextView levelContent,
            @NonNull TextView name, @NonNull TextView time, @NonNull TextView timeContent,
            @NonNull LinearLayout dong, @NonNull LinearLayout dongBox,
            @NonNull LinearLayout introductionLayout, @NonNull LinearLayout levelLayout,
            @NonNull LinearLayout longitudeLatitudeLayout, @NonNull LinearLayout nameLayout,
            @NonNull LinearLayout timeLayout, @NonNull View ptTixm) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.introduction = introduction;
        this.introductionContent = introductionContent;
        this.level = level;
        this.levelContent = levelContent;
        this.name = name;
        this.time = time;
        this.timeContent = timeContent;
        this.nameLayout = nameLayout;
        this.ptTixm = ptTixm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind was given, narrowed from the View the interface
        // declares.
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No container is given, so the root is neither attached nor given layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root itself, which bind needs.
        // parent only supplies layout params, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.frag_my_profile, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Reports the id of the first required view that is missing.
        int id;
        // id is assigned just before each lookup. When a lookup yields null, control falls through
        // every enclosing if to the throw with id still holding that view's id. The ids are
        // checked in increasing order, so when several views are absent only the first is
        // reported. For example, if both R.id.avatar5 and R.id.divider10 are absent, the message names
        // R.id.avatar5.
        missingId: {
            id = R.id.avatar5;
            RoundedImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.img;
                ImageView img = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (img != null) {
                    id = R.id.introduction;
                    TextView introduction = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (introduction != null) {
                        id = R.id.introductionContent;
                        TextView introductionContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (introductionContent != null) {
                            id = R.id.level;
                            TextView level = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (level != null) {
                                id = R.id.levelContent;
                                TextView levelContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (levelContent != null) {
                                    id = R.id.caption;
                                    // name comes from R.id.caption, so a missing caption view is
                                    // reported under that id, not under name.
                                    TextView name = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (name != null) {
                                        id = R.id.textThirteen;
                                        TextView time = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                        if (time != null) {
                                            id = R.id.label10;
                                            TextView timeContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                            if (timeContent != null) {
                                                id = R.id.dong;
                                                LinearLayout dong = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                if (dong != null) {
                                                    id = R.id.dongBox;
                                                    LinearLayout dongBox = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                    if (dongBox != null) {
                                                        id = R.id.introductionLayout;
                                                        LinearLayout introductionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                        if (introductionLayout != null) {
                                                            id = R.id.levelLayout;
                                                            LinearLayout levelLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                            if (levelLayout != null) {
                                                                id = R.id.itemNine;
                                                                // longitudeLatitudeLayout is looked up under
                                                                // R.id.itemNine. The view must exist, but the
                                                                // binding does not keep it.
                                                                LinearLayout longitudeLatitudeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                if (longitudeLatitudeLayout != null) {
                                                                    id = R.id.nameLayout;
                                                                    LinearLayout nameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                    if (nameLayout != null) {
                                                                        id = R.id.timeLayout;
                                                                        LinearLayout timeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                        if (timeLayout != null) {
                                                                            id = R.id.divider10;
                                                                            View ptTixm = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                                                            if (ptTixm != null) {
                                                                                // The LinearLayout cast runs only after all 17
                                                                                // lookups succeed, so missing views are reported
                                                                                // before a wrong root class is.
                                                                                return new ProfileCardBinding((LinearLayout) rootView,
                                                                                        avatarImage, img, introduction, introductionContent,
                                                                                        level, levelContent, name, time, timeContent, dong,
                                                                                        dongBox, introductionLayout, levelLayout,
                                                                                        longitudeLatitudeLayout, nameLayout, timeLayout, ptTixm);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
