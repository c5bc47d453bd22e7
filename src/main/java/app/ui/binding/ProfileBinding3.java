package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

/**
 * Binding for a profile layout. bind requires fifteen child views, but only twelve are exposed as
 * fields: topBackground, topImage and textPubLiveDate are checked for presence only.
 */
public final class ProfileBinding3 implements ViewBinding {
    @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TintTextView tvTitle;
    @NonNull public final TintImageView topProfile;
    @NonNull public final LinearLayout layoutProfile;
    @NonNull public final TintLinearLayout profileMenu;
    @NonNull public final TintLinearLayout profileSetting;
    @NonNull public final RecyclerView profilePost;
    @NonNull public final RecyclerView profilePhoto;
    @NonNull public final RecyclerView profileGift;
    @NonNull public final TintTextView textProfileCount;
    @NonNull public final TintEditText textPubTitle;
    @NonNull public final TintTextView textProfileAccountName;
    @NonNull public final TintTextView textProfileSign;

    /**
     * Several parameters share a type, so argument order must match this signature exactly. A swap
     * compiles but binds the wrong view to a field.
     */
    private ProfileBinding3(@NonNull ConstraintLayout rootView, @NonNull TintTextView tvTitle, @NonNull TintImageView topBackground,
                            @NonNull ImageView topImage, @NonNull TintImageView topProfile, @NonNull LinearLayout layoutProfile,
                            @NonNull TintLinearLayout profileMenu, @NonNull TintLinearLayout profileSetting, @NonNull RecyclerView profilePost,
                            @NonNull RecyclerView profilePhoto, @NonNull RecyclerView profileGift, @NonNull TintTextView textProfileCount,
                            @NonNull TintTextView textPubLiveDate, @NonNull TintEditText textPubTitle, @NonNull TintTextView textProfileAccountName,
                            @NonNull TintTextView textProfileSign) {
        this.rootView = rootView; this.tvTitle = tvTitle; this.topProfile = topProfile;
        this.layoutProfile = layoutProfile; this.profileMenu = profileMenu; this.profileSetting = profileSetting;
        this.profilePost = profilePost; this.profilePhoto = profilePhoto; this.profileGift = profileGift;
        this.textProfileCount = textProfileCount; this.textPubTitle = textPubTitle;
        this.textProfileAccountName = textProfileAccountName; this.textProfileSign = textProfileSign;
    }

    @NonNull
    public static ProfileBinding3 bind(@NonNull View v) {
        int id;
        // The first id not found below v ends the bind through _missing, and no later lookup runs.
        id = 2131361971; TintTextView tvTitle = ViewBindings.findChildViewById(v , id); if(tvTitle == null) { return _missing(id, v); }
        id = 2131362607; TintImageView topBackground = ViewBindings.findChildViewById(v , id); if(topBackground == null) { return _missing(id, v); }
        // Typed as a plain ImageView; the cast in findChildViewById fails if the layout places
        // another class under this id.
        id = 2131362608; ImageView topImage = ViewBindings.findChildViewById(v , id); if(topImage == null) { return _missing(id, v); }
        id = 2131362709; TintImageView topProfile = ViewBindings.findChildViewById(v , id); if(topProfile == null) { return _missing(id, v); }
        id = 2131363026; LinearLayout layoutProfile = ViewBindings.findChildViewById(v , id); if(layoutProfile == null) { return _missing(id, v); }
        id = 2131363039; TintLinearLayout profileMenu = ViewBindings.findChildViewById(v , id); if(profileMenu == null) { return _missing(id, v); }
        id = 2131363130; TintLinearLayout profileSetting = ViewBindings.findChildViewById(v , id); if(profileSetting == null) { return _missing(id, v); }
        id = 2131363502; RecyclerView profilePost = ViewBindings.findChildViewById(v , id); if(profilePost == null) { return _missing(id, v); }
        id = 2131363514; RecyclerView profilePhoto = ViewBindings.findChildViewById(v , id); if(profilePhoto == null) { return _missing(id, v); }
        id = 2131363518; RecyclerView profileGift = ViewBindings.findChildViewById(v , id); if(profileGift == null) { return _missing(id, v); }
        id = 2131363844; TintTextView textProfileCount = ViewBindings.findChildViewById(v , id); if(textProfileCount == null) { return _missing(id, v); }
        id = 2131363845; TintTextView textPubLiveDate = ViewBindings.findChildViewById(v , id); if(textPubLiveDate == null) { return _missing(id, v); }
        id = 2131363923; TintEditText textPubTitle = ViewBindings.findChildViewById(v , id); if(textPubTitle == null) { return _missing(id, v); }
        id = 2131364080; TintTextView textProfileAccountName = ViewBindings.findChildViewById(v , id); if(textProfileAccountName == null) { return _missing(id, v); }
        // Resolved through the data module's R class rather than a literal id.
        id = R.id.tvTitle; TintTextView textProfileSign = ViewBindings.findChildViewById(v , id); if(textProfileSign == null) { return _missing(id, v); }
        // Throws ClassCastException unless the layout's root is a ConstraintLayout.
        return new ProfileBinding3((ConstraintLayout) v, tvTitle, topBackground,
                topImage, topProfile, layoutProfile, profileMenu, profileSetting, profilePost, profilePhoto, profileGift,
                textProfileCount, textPubLiveDate, textPubTitle, textProfileAccountName, textProfileSign);
    }

    @NonNull
    public static ProfileBinding3 inflate(@NonNull LayoutInflater inf, @Nullable ViewGroup p, boolean attach) {
        // Passing p lets the inflater build layout params from it while the view stays detached.
        // If attach is true, p must not be null.
        View v = inf.inflate(2131558685, p, false);
        if(attach) {
            p.addView(v);
        }
        return bind(v);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static ProfileBinding3 _missing(int id, @NonNull View v) {
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
