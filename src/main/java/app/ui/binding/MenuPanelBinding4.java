/*
 * Wraps a TintLinearLayout-rooted menu layout as a title plus a column of CommonMenuItem entries.
 * bind looks up nine ids in a fixed order and throws on the first absent one, naming its resource.
 * The binding exposes the title and seven menu items, while vipVoucher must be present but gets no
 * field. Both inflate overloads create the view detached and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class MenuPanelBinding4 implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  /**
   * Filled from the view with id foldText, so its id differs from its field name.
   */
  @NonNull
  public final TintTextView title;

  @NonNull
  public final CommonMenuItem settings;

  @NonNull
  public final CommonMenuItem accountManage;

  @NonNull
  public final CommonMenuItem vipManage;

  @NonNull
  public final CommonMenuItem reward;

  @NonNull
  public final CommonMenuItem timer;

  @NonNull
  public final CommonMenuItem feedback;

  @NonNull
  public final CommonMenuItem about;

  private MenuPanelBinding4(@NonNull TintLinearLayout root, @NonNull TintTextView title,
      @NonNull CommonMenuItem settings, @NonNull CommonMenuItem accountManage,
      @NonNull CommonMenuItem vipManage, @NonNull CommonMenuItem vipVoucher,
      @NonNull CommonMenuItem reward, @NonNull CommonMenuItem timer,
      @NonNull CommonMenuItem feedback, @NonNull CommonMenuItem about) {
    this.root = root;
    this.title = title;
    this.settings = settings;
    this.accountManage = accountManage;
    this.vipManage = vipManage;
    this.reward = reward;
    this.timer = timer;
    this.feedback = feedback;
    this.about = about;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuPanelBinding4 inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and never attaches the view, so the caller must add the
    // root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPanelBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_activity_island_edit, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPanelBinding4 bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before running, so a failure at, say, timer leaves id equal to
    // R.id.timer for the exception message.
    missingId: {
      id = R.id.foldText;
      TintTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.settings;
      CommonMenuItem settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.accountManage;
      CommonMenuItem accountManage = ViewBindings.findChildViewById(rootView, id);
      if (accountManage == null) {
        break missingId;
      }

      id = R.id.vipManage;
      CommonMenuItem vipManage = ViewBindings.findChildViewById(rootView, id);
      if (vipManage == null) {
        break missingId;
      }

      // This lookup is required even though the constructor stores no field for it; a layout
      // without vipVoucher makes bind throw.
      id = R.id.vipVoucher;
      CommonMenuItem vipVoucher = ViewBindings.findChildViewById(rootView, id);
      if (vipVoucher == null) {
        break missingId;
      }

      id = R.id.reward;
      CommonMenuItem reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.timer;
      CommonMenuItem timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.feedback;
      CommonMenuItem feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.about;
      CommonMenuItem about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      // Eight CommonMenuItem arguments share one type, so a swapped pair compiles silently and
      // wires, for example, reward to the timer field.
      return new MenuPanelBinding4((TintLinearLayout) rootView, title, settings, accountManage, vipManage, vipVoucher, reward, timer, feedback, about);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
