/*
 * Creates or wraps the activity_friend_card_supplement_tag_edit tree: both inflate overloads
 * inflate the layout and pass its root to bind, which finds the two text views and two lists by id
 * and builds the binding, or throws naming the first missing id.
 */
package com.seldetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bilibili.magicasakura.widgets.TintTextView;

/**
 * View binding of R.layout.activity_friend_card_supplement_tag_edit (frd): the views its code uses, looked up by id.
 */
public final class ActivityFriendCardSupplementTagEditBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView tvEdit;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final TintTextView tvNewBuildTag;

  @NonNull
  public final RecyclerView secondList;

  private ActivityFriendCardSupplementTagEditBinding(@NonNull LinearLayout rootView, @NonNull TintTextView tvEdit, @NonNull RecyclerView firstList, @NonNull TintTextView tvNewBuildTag, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.tvEdit = tvEdit;
    this.firstList = firstList;
    this.tvNewBuildTag = tvNewBuildTag;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_width and layout_height get no LayoutParams
   * until something adds it to a container.
   */
  @NonNull
  public static ActivityFriendCardSupplementTagEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCardSupplementTagEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build LayoutParams for the root from
    // parent while leaving the adding to the next line.
    View root = inflater.inflate(R.layout.activity_friend_card_supplement_tag_edit, parent, false);
    // Needs a non-null parent when true; the view is added only after inflation, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCardSupplementTagEditBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed lookup leaves it naming that view for the message
    // below.
    int id;
    missingId: {
      id = R.id.tvEdit;
      TintTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.firstList;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.tvNewBuildTag;
      TintTextView tvNewBuildTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBuildTag == null) {
        break missingId;
      }

      id = R.id.secondList;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must itself be a LinearLayout for the
      // cast.
      return new ActivityFriendCardSupplementTagEditBinding((LinearLayout) rootView, tvEdit, firstList, tvNewBuildTag, secondList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
