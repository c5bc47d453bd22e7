/*
 * Maps a page layout rooted in a TintRelativeLayout onto typed final fields for its toolbar,
 * lists, input field, refresh layout and other children. Both inflate overloads inflate the same
 * layout resource without attaching it, optionally add it to a parent, and then pass the root to
 * bind. bind resolves each required child in the same order as the constructor parameters,
 * stopping at the first one that is absent, and only when all are found does it cast the root and
 * build the binding. The constructor copies the located views into final fields, so the binding
 * holds references only to the one tree it was built from and never re-resolves them later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.FriendCardSimpleView;
import com.seldetia.app.ui.view.custom.MentionEditText;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.view.custom.YouthModeRestrictionsView;

public final class ContentPageBinding implements ViewBinding {

    @NonNull
    public final TintImageView backgroundImage;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final MentionEditText inputEditText;

    @NonNull
    public final TintFrameLayout frameLayout;

    @NonNull
    public final FriendCardSimpleView friendCardView;

    @NonNull
    public final TintImageView iconImage1;

    @NonNull
    public final TintImageView iconImage2;

    @NonNull
    public final TintImageView iconImage3;

    @NonNull
    public final TintImageView iconImage4;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RecyclerView recyclerViewFirst;

    @NonNull
    public final RecyclerView recyclerViewSecond;

    @NonNull
    public final TintToolbar toolbar;

    @NonNull
    public final TintTextView labelText1;

    @NonNull
    public final TintTextView labelText2;

    @NonNull
    public final FrameLayout frameLayoutSecond;

    @NonNull
    public final LinearLayout linearLayoutSecond;

    @NonNull
    public final MySmartRefreshLayout refreshLayout;

    @NonNull
    public final YouthModeRestrictionsView restrictionsView;
    /**
     * The object handed to bind, typed as TintRelativeLayout by the cast in bind and returned
     * unchanged by getRoot.
     */
    @NonNull
    private final TintRelativeLayout rootView;
    /**
     * Every parameter comes from a successful lookup in bind, so none can be null here; the
     * argument order must match the order in which bind passes the views.
     */
    private ContentPageBinding(@NonNull TintRelativeLayout rootView,
                               @NonNull TintImageView backgroundImage, @NonNull TintTextView titleText,
                               @NonNull MentionEditText inputEditText, @NonNull TintFrameLayout frameLayout,
                               @NonNull FriendCardSimpleView friendCardView, @NonNull TintImageView iconImage1,
                               @NonNull TintImageView iconImage2, @NonNull TintImageView iconImage3,
                               @NonNull TintImageView iconImage4, @NonNull TintImageView iconImage5,
                               @NonNull TintImageView iconImage6, @NonNull LinearLayout linearLayout,
                               @NonNull RecyclerView recyclerViewFirst, @NonNull RecyclerView recyclerViewSecond,
                               @NonNull TintImageView imageView, @NonNull TintToolbar toolbar,
                               @NonNull TintTextView labelText1, @NonNull TintTextView labelText2,
                               @NonNull TintTextView textView, @NonNull TintView backgroundView, @NonNull FrameLayout frameLayout1,
                               @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout2,
                               @NonNull MySmartRefreshLayout refreshLayout, @NonNull YouthModeRestrictionsView restrictionsView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.inputEditText = inputEditText;
        this.frameLayout = frameLayout;
        this.friendCardView = friendCardView;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage5;
        this.linearLayout = linearLayout;
        this.recyclerViewFirst = recyclerViewFirst;
        this.recyclerViewSecond = recyclerViewSecond;
        this.toolbar = toolbar;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.frameLayoutSecond = frameLayout2;
        this.linearLayoutSecond = linearLayout2;
        this.refreshLayout = refreshLayout;
        this.restrictionsView = restrictionsView;
    }

    @Override
    @NonNull
    public TintRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is inflated with no parent layout
        // params and is never added anywhere, so the caller must place it, for example by passing
        // getRoot to setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentPageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from the
        // parent without adding the view; the add is done separately below so both overloads reach
        // bind with a detached or explicitly attached root.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so attachToParent true with a null parent fails with
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentPageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Every path out of this block other than the final return is a break, so the statements
        // after it run only when some lookup returned null.
        missingId:
        {
            // id is assigned before each lookup so that after a break it names the view that was
            // not found; reordering these steps changes which one is reported when several are
            // absent.
            id = R.id.backgroundImage;
            // The result is typed through the variable declaration, so a view of a different class
            // under this ID throws ClassCastException at this assignment instead of taking the
            // missing-view path.
            TintImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.backButton;
            TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.inputEdit;
            MentionEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }

            id = R.id.frameLayout3;
            TintFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.friendCardView;
            FriendCardSimpleView friendCardView = ViewBindings.findChildViewById(rootView, id);
            if (friendCardView == null) {
                break missingId;
            }

            id = R.id.iconImage1;
            TintImageView iconImage1 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage1 == null) {
                break missingId;
            }

            id = R.id.atButton;
            TintImageView iconImage2 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage2 == null) {
                break missingId;
            }

            id = R.id.iconImage3;
            TintImageView iconImage3 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage3 == null) {
                break missingId;
            }

            id = R.id.backView2;
            TintImageView iconImage4 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage4 == null) {
                break missingId;
            }

            id = R.id.iconImage52;
            TintImageView iconImage5 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage5 == null) {
                break missingId;
            }

            id = R.id.iconImage62;
            TintImageView iconImage6 = ViewBindings.findChildViewById(rootView, id);
            if (iconImage6 == null) {
                break missingId;
            }

            id = R.id.headerLayout4;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView7;
            RecyclerView recyclerViewFirst = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFirst == null) {
                break missingId;
            }

            id = R.id.recyclerViewSecond;
            RecyclerView recyclerViewSecond = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSecond == null) {
                break missingId;
            }

            id = R.id.imageView6;
            TintImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.includedShare;
            TintToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TintTextView labelText1 = ViewBindings.findChildViewById(rootView, id);
            if (labelText1 == null) {
                break missingId;
            }

            id = R.id.firstLabel3;
            TintTextView labelText2 = ViewBindings.findChildViewById(rootView, id);
            if (labelText2 == null) {
                break missingId;
            }

            id = R.id.subTitleText;
            TintTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.backgroundView2;
            TintView backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.extraFrameTint;
            FrameLayout subPage = ViewBindings.findChildViewById(rootView, id);
            if (subPage == null) {
                break missingId;
            }

            id = R.id.childPageContainer;
            FrameLayout childPageContainer = ViewBindings.findChildViewById(rootView, id);
            if (childPageContainer == null) {
                break missingId;
            }

            id = R.id.loadingContainer;
            LinearLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }

            // Worked case: if every lookup through loadingContainer succeeds but nothing under the
            // root carries this ID, id still equals R.id.refreshLayout3 at the break, and the
            // thrown message ends with that resource's full name.
            id = R.id.refreshLayout3;
            MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.restrictionsView;
            YouthModeRestrictionsView restrictionsView = ViewBindings.findChildViewById(rootView, id);
            if (restrictionsView == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // TintRelativeLayout surfaces as ClassCastException here, not as a missing-view error.
            return new ContentPageBinding((TintRelativeLayout) rootView, backgroundImage, titleText,
                    inputEditText, frameLayout, friendCardView, iconImage1, iconImage2, iconImage3, iconImage4,
                    iconImage5, iconImage6, linearLayout, recyclerViewFirst, recyclerViewSecond, imageView, toolbar,
                    labelText1, labelText2, textView, backgroundView, subPage, childPageContainer, loadingContainer,
                    refreshLayout, restrictionsView);
        }
        // Resolves the last ID tried to its full resource name; if the ID has no name,
        // getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means callers either get a binding whose required fields are all non-null
        // or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
