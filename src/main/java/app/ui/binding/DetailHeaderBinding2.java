/*
 * Binds the views of the dialog_friend_card_shop_identity layout. inflate builds that layout and
 * passes its root to bind, which looks up sixteen child views by id in a fixed order. It
 * constructs the binding only when every lookup succeeds. Only the root frame and the view found
 * at R.id.at_rule are stored on the instance. If any lookup fails, bind throws a
 * NullPointerException that names the missing resource, so a caller gets either a full binding or
 * an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class DetailHeaderBinding2 implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the passed view to
   * TintFrameLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final TintFrameLayout rootView;

  /**
   * Text view found under R.id.at_rule, the first id bind checks.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Receives every view bind found but keeps only the root and titleView.
   */
  private DetailHeaderBinding2(@NonNull TintFrameLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth, @NonNull TintTextView textFirst,
      @NonNull TintTextView textSecond, @NonNull TintTextView textThird,
      @NonNull TintTextView textFourth, @NonNull TintTextView textFifth,
      @NonNull TintTextView textSixth, @NonNull TintTextView textSeventh,
      @NonNull TintTextView titleText, @NonNull TintTextView textEighth,
      @NonNull TintTextView textNinth, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root to parent by hand when attachToParent is true,
   * so the view is sized with parent's layout params either way.
   */
  @NonNull
  public static DetailHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.dialog_friend_card_shop_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailHeaderBinding2 bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Each failed check breaks out of this labeled block and falls through to the exception below;
    // reaching the return means all sixteen views were found.
    missingId: {
      id = R.id.at_rule;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.center_icon;
      ImageView iconFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.off_rule2;
      ImageView iconSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.teacher_icon;
      ImageView iconThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      ImageView iconFourth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.dep_name;
      TintTextView textFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.specialty;
      TintTextView textSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.time;
      TintTextView textThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.distance;
      TintTextView textFourth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.phone;
      TintTextView textFifth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.location_text;
      TintTextView textSixth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.number;
      TintTextView textSeventh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TintTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description;
      TintTextView textEighth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.date;
      TintTextView textNinth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = R.id.stext;
      ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return non-null.
      return new DetailHeaderBinding2((TintFrameLayout) rootView, titleView, iconFirst, iconSecond,
          iconThird, iconFourth, textFirst, textSecond, textThird, textFourth, textFifth, textSixth,
          textSeventh, titleText, textEighth, textNinth, contentLayout);
    }
    // Turns the failing id into its full resource name for the message, for example the name
    // ending in at_rule when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
