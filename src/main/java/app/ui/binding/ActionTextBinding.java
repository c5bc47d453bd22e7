/*
 * Wraps the is_channel_upload_failed_view layout: inflate builds the view tree unattached,
 * optionally adds it to parent, then hands the root to bind. bind checks five required children in
 * a fixed order (dividerView, timageDesc, header3, ttvTextDown, ttvTextUp) and fails on the first
 * one absent. Callers get only the ConstraintLayout root and the upper text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;

public final class ActionTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintTextView ttvTextUp;

  /**
   * All five checked children arrive here, but only rootView and ttvTextUp are stored; tbgeDrawer
   * holds the dividerView child and tllTextViewGroup the header3 child.
   */
  private ActionTextBinding(@NonNull ConstraintLayout rootView, @NonNull TintView tbgeDrawer,
      @NonNull TintImageView timageDesc, @NonNull LinearLayout tllTextViewGroup,
      @NonNull TintTextView ttvTextDown, @NonNull TintTextView ttvTextUp) {
    this.rootView = rootView;
    this.ttvTextUp = ttvTextUp;
  }

  @Override
  @NonNull
    public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
    public static ActionTextBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported if that view is missing
    int id;
    // Each lookup first writes its id into id, so a failed check falls out of the nested ifs with
    // id naming the first absent view; if dividerView is found but timageDesc is not, the
    // exception reports timageDesc.
    missingId: {
      id = R.id.dividerView;
      TintView tbgeDrawer = ViewBindings.findChildViewById(rootView, id);
      if (tbgeDrawer != null) {
        id = R.id.timageDesc;
        TintImageView timageDesc = ViewBindings.findChildViewById(rootView, id);
        if (timageDesc != null) {
          id = R.id.header3;
          LinearLayout tllTextViewGroup = ViewBindings.findChildViewById(rootView, id);
          if (tllTextViewGroup != null) {
            id = R.id.ttvTextDown;
            TintTextView ttvTextDown = ViewBindings.findChildViewById(rootView, id);
            if (ttvTextDown != null) {
              id = R.id.ttvTextUp;
              TintTextView ttvTextUp = ViewBindings.findChildViewById(rootView, id);
              if (ttvTextUp != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new ActionTextBinding((ConstraintLayout) rootView, tbgeDrawer, timageDesc, tllTextViewGroup, ttvTextDown, ttvTextUp);
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
    public static ActionTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the new root itself (with true the inflater would return
    // parent instead), while still letting parent supply layout params; the view is added to
    // parent afterwards when asked.
    View root = inflater.inflate(R.layout.is_channel_upload_failed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
