/*
 * Holds the birthday-edit fragment's root LinearLayout and its one required child, the
 * BirthdaySelectView. Both inflate overloads end in bind, which finds the child by id and throws
 * if it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;

import android.widget.LinearLayout;
import com.seldetia.app.island.friends.detail.ui.view.BirthdaySelectView;

/**
 * View binding of R.layout.fragment_fc_edit_birthday (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditBirthdayBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BirthdaySelectView birthdaySelect;

  /**
   * Private, so only bind creates instances, after the lookup has succeeded.
   */
  private FragmentFcEditBirthdayBinding(@NonNull LinearLayout rootView, @NonNull BirthdaySelectView birthdaySelect) {
    this.rootView = rootView;
    this.birthdaySelect = birthdaySelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and attached in the next step if asked, so bind sees the
    // same root either way.
    View root = inflater.inflate(R.layout.fragment_fc_edit_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means the lookup failed; the only way to return is after the
    // check passes.
    missingId: {
      id = R.id.birthdaySelect;
      BirthdaySelectView birthdaySelect = ViewBindings.findChildViewById(rootView, id);
      if (birthdaySelect == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentFcEditBirthdayBinding((LinearLayout) rootView, birthdaySelect);
    }
    // getResourceName turns the missing id into its full name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
