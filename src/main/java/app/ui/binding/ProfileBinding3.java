/*
 * Wraps the dialog_gifts_give layout. inflate builds the tree unattached, optionally adds it to
 * the parent, and passes it to bind. bind resolves IDs in a fixed sequence, throws through
 * _missing at the first absent one, and casts the root to ConstraintLayout. Most field names
 * differ from their IDs, so check the bind line for the real ID before changing the layout.
 */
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
 * Binding for the gift dialog layout (dialog_gifts_give). bind requires fifteen child views, but only twelve are exposed as
 * fields: topBackground, topImage and textPubLiveDate are checked for presence only.
 */
public final class ProfileBinding3 implements ViewBinding {
    /**
     * Returns the ConstraintLayout that bind passed in.
     */
    @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

    @NonNull private final ConstraintLayout rootView;
    /**
     * btnPurchaseCounts is found under tvTitle and avatarImage under topProfile.
     */
    @NonNull public final TintTextView btnPurchaseCounts;
    @NonNull public final TintImageView avatarImage;
    /**
     * llBalanceGroup comes from layoutProfile, llChooseAll from profileMenu and llUserList from
     * profileSetting.
     */
    @NonNull public final LinearLayout llBalanceGroup;
    @NonNull public final TintLinearLayout llChooseAll;
    @NonNull public final TintLinearLayout llUserList;
    /**
     * giftList comes from commentList, photoList from profilePhoto and postList from leftLinear.
     * All three are RecyclerViews.
     */
    @NonNull public final RecyclerView giftList;
    @NonNull public final RecyclerView photoList;
    @NonNull public final RecyclerView postList;
    @NonNull public final TintTextView countText;
    @NonNull public final TintEditText inputEdit;
    @NonNull public final TintTextView followText;
    @NonNull public final TintTextView messageText;

    /**
     * The unexposed views sit between kept ones in this list, and many parameters share a type.
     * bind's argument list must follow this order exactly, or fields silently receive the wrong
     * views.
     */
    private ProfileBinding3(@NonNull ConstraintLayout rootView, @NonNull TintTextView btnPurchaseCounts, @NonNull TintImageView topBackground,
                            @NonNull ImageView topImage, @NonNull TintImageView avatarImage, @NonNull LinearLayout llBalanceGroup,
                            @NonNull TintLinearLayout llChooseAll, @NonNull TintLinearLayout llUserList, @NonNull RecyclerView giftList,
                            @NonNull RecyclerView photoList, @NonNull RecyclerView postList, @NonNull TintTextView countText,
                            @NonNull TintTextView textPubLiveDate, @NonNull TintEditText inputEdit, @NonNull TintTextView followText,
                            @NonNull TintTextView messageText) {
        // The three presence-only arguments are never assigned.
        this.rootView = rootView; this.btnPurchaseCounts = btnPurchaseCounts; this.avatarImage = avatarImage;
        this.llBalanceGroup = llBalanceGroup; this.llChooseAll = llChooseAll; this.llUserList = llUserList;
        this.giftList = giftList; this.photoList = photoList; this.postList = postList;
        this.countText = countText; this.inputEdit = inputEdit;
        this.followText = followText; this.messageText = messageText;
    }

    @NonNull
    public static ProfileBinding3 bind(@NonNull View v) {
        int id;
        // Lookups stop at the first null. Views later in the sequence are not checked once an
        // earlier one fails.
        id = R.id.tvTitle; TintTextView btnPurchaseCounts = ViewBindings.findChildViewById(v , id); if(btnPurchaseCounts == null) { return _missing(id, v); }
        id = R.id.topBackground; TintImageView topBackground = ViewBindings.findChildViewById(v , id); if(topBackground == null) { return _missing(id, v); }
        // topImage is declared as a plain ImageView, so the view under cancelIcon may be any
        // ImageView, tinted or not.
        id = R.id.cancelIcon; ImageView topImage = ViewBindings.findChildViewById(v , id); if(topImage == null) { return _missing(id, v); }
        id = R.id.topProfile; TintImageView avatarImage = ViewBindings.findChildViewById(v , id); if(avatarImage == null) { return _missing(id, v); }
        id = R.id.layoutProfile; LinearLayout llBalanceGroup = ViewBindings.findChildViewById(v , id); if(llBalanceGroup == null) { return _missing(id, v); }
        id = R.id.profileMenu; TintLinearLayout llChooseAll = ViewBindings.findChildViewById(v , id); if(llChooseAll == null) { return _missing(id, v); }
        id = R.id.profileSetting; TintLinearLayout llUserList = ViewBindings.findChildViewById(v , id); if(llUserList == null) { return _missing(id, v); }
        id = R.id.commentList; RecyclerView giftList = ViewBindings.findChildViewById(v , id); if(giftList == null) { return _missing(id, v); }
        id = R.id.profilePhoto; RecyclerView photoList = ViewBindings.findChildViewById(v , id); if(photoList == null) { return _missing(id, v); }
        id = R.id.leftLinear; RecyclerView postList = ViewBindings.findChildViewById(v , id); if(postList == null) { return _missing(id, v); }
        // countText comes from confirmText. On the next line, the presence-only textPubLiveDate
        // comes from cancelIconText.
        id = R.id.confirmText; TintTextView countText = ViewBindings.findChildViewById(v , id); if(countText == null) { return _missing(id, v); }
        id = R.id.cancelIconText; TintTextView textPubLiveDate = ViewBindings.findChildViewById(v , id); if(textPubLiveDate == null) { return _missing(id, v); }
        // inputEdit is a TintEditText found under textPubTitle. followText comes from
        // textProfileAccountName.
        id = R.id.textPubTitle; TintEditText inputEdit = ViewBindings.findChildViewById(v , id); if(inputEdit == null) { return _missing(id, v); }
        id = R.id.textProfileAccountName; TintTextView followText = ViewBindings.findChildViewById(v , id); if(followText == null) { return _missing(id, v); }
        id = R.id.tvTitle; TintTextView messageText = ViewBindings.findChildViewById(v , id); if(messageText == null) { return _missing(id, v); }
        // The root cast runs only after every lookup has succeeded, so a wrong root class is
        // reported as a ClassCastException and not as a missing view.
        return new ProfileBinding3((ConstraintLayout) v, btnPurchaseCounts, topBackground,
                topImage, avatarImage, llBalanceGroup, llChooseAll, llUserList, giftList, photoList, postList,
                countText, textPubLiveDate, inputEdit, followText, messageText);
    }

    @NonNull
    public static ProfileBinding3 inflate(@NonNull LayoutInflater inf, @Nullable ViewGroup p, boolean attach) {
        // Inflates with attachToRoot false so that the returned view is the layout root itself and
        // can be handed straight to bind.
        View v = inf.inflate(R.layout.dialog_gifts_give, p, false);
        if(attach) {
            // Reached only when attach is true, and it dereferences p, so callers that pass a null
            // parent must pass attach as false.
            p.addView(v);
        }
        return bind(v);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static ProfileBinding3 _missing(int id, @NonNull View v) {
        // Turns the integer ID into its resource name for the message, then always throws.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
