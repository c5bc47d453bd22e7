/*
 * Binds a TintLinearLayout root with two icons, a RecyclerView, a title and a footer layout, and
 * keeps all five as public fields. Both inflate overloads end in bind: the one-argument form
 * inflates R.layout.is_activity_channel_identity with no parent, and the three-argument form may
 * add the result to a parent. bind stops at the first absent child and throws a
 * NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintImageView firstIcon;

  @NonNull
  public final TintImageView secondIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final LinearLayout footer;

  /**
   * Every found view is kept, each in the field that has the parameter's name.
   */
  private ListHeaderBinding(@NonNull TintLinearLayout rootView, @NonNull TintImageView firstIcon,
      @NonNull TintImageView secondIcon, @NonNull RecyclerView recyclerView,
      @NonNull TintTextView titleText, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.footer = footer;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    // The order of checks matters only for the error: with both R.id.recyclerView7 and
    // R.id.extraLayout6 absent, the message names recyclerView7.
    missingId: {
      id = R.id.listHeaderImageView;
      TintImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.extraImage;
      TintImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The titleText field is the view with id R.id.tv_title.
      id = R.id.tv_title;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extraLayout6;
      // Any LinearLayout, including a subclass, satisfies this lookup; another view class at this
      // ID fails the assignment cast.
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new ListHeaderBinding((TintLinearLayout) rootView, firstIcon, secondIcon, recyclerView,
          titleText, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_activity_channel_identity, parent, false);
    // With attachToParent true, parent must be non-null; the null-parent overload never reaches
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
