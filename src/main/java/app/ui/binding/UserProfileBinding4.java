/*
 * Binds a TintConstraintLayout-rooted layout holding a search field, a frame container, an avatar,
 * a header group with title and subtitle texts, and several tinted views. Either inflate overload
 * ends in bind. bind looks up ten children by id in a fixed order and, if all exist, passes them
 * to the constructor; the first missing id aborts with a NullPointerException naming it. Seven of
 * those views become public fields, while fab, right and forward must exist but are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.ClearEditTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserProfileBinding4 implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * header holds the RelativeLayout found under id frameLayout7.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TintTextView action;

  @NonNull
  public final ClearEditTextView searchEditText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Parameter order matches the call in bind, not the field order; fab, right and forward are
   * accepted and dropped.
   */
  private UserProfileBinding4(@NonNull TintConstraintLayout rootView,
      @NonNull ClearEditTextView searchEditText, @NonNull FrameLayout container,
      @NonNull TintFrameLayout fab, @NonNull CircleImageView avatar,
      @NonNull RelativeLayout header, @NonNull TextView title,
      @NonNull TintTextView right, @NonNull TextView subtitle, @NonNull TintTextView action,
      @NonNull TintFrameLayout forward) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.container = container;
    this.avatar = avatar;
    this.header = header;
    this.title = title;
    this.subtitle = subtitle;
    this.action = action;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_activity_island_create_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding4 bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.searchEditText;
      // Lookups start with searchEditText, so if it and later ids are all missing, the message
      // names searchEditText.
      ClearEditTextView searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.container4;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // fab must be present for bind to succeed, though the binding offers no way to reach it.
      id = R.id.fab;
      TintFrameLayout fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.avatar7;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.frameLayout7;
      // The view under frameLayout7 is typed as RelativeLayout; a view of another type there
      // throws ClassCastException at this assignment.
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.right;
      // right is required like fab and is likewise not exposed.
      TintTextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.action;
      TintTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.forward;
      // forward is the last lookup, so its id is reported only when all nine earlier views were
      // found.
      TintFrameLayout forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      // The root cast assumes a TintConstraintLayout; any other root type throws
      // ClassCastException.
      return new UserProfileBinding4((TintConstraintLayout) rootView, searchEditText, container,
          fab, avatar, header, title, right, subtitle, action, forward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
