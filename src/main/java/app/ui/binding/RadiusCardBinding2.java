/*
 * Binds the is_activity_island layout, whose ConstraintLayout root must hold one RadiusCardView
 * under id frameContent. bind performs that single check and throws, naming frameContent, if it
 * fails. Both inflate overloads inflate unattached, optionally add the root to parent, and then
 * call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.RadiusCardView;

public final class RadiusCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusCardView rcView;

  private RadiusCardBinding2(@NonNull ConstraintLayout rootView, @NonNull RadiusCardView rcView, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.rcView = rcView;
  }

  @Override
  @NonNull
    public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
    public static RadiusCardBinding2 bind(@NonNull View rootView) {
    // With only one required child there is no id variable or labelled block; the id is named
    // directly in the lookup and again in the message.
    RadiusCardView rcView = ViewBindings.findChildViewById(rootView, R.id.frameContent);
    if (rcView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.frameContent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout view = (ConstraintLayout) rootView;

    return new RadiusCardBinding2((ConstraintLayout) rootView, rcView, view);
  }

  @NonNull
    public static RadiusCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
    public static RadiusCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so inflate returns the new root, which is what bind needs; adding to parent
    // happens just after.
    View root = inflater.inflate(R.layout.is_activity_island, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
