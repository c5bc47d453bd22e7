package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

/**
 * Binding over a LinearLayout root. All thirteen looked-up children must be present for bind to
 * succeed, though only four are exposed as fields.
 */
public final class FormLayoutBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTag;

  @NonNull
  public final TextView titleTwo;

  private FormLayoutBinding2(@NonNull LinearLayout rootView, @NonNull EditText contentInput,
      @NonNull FrameLayout editClear, @NonNull ImageView ivCreditSetting,
      @NonNull ImageView ivInviteSetting, @NonNull LinearLayout layCredit,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleOne, @NonNull TextView titleTag,
      @NonNull TextView btnSend, @NonNull TextView titleTwo, @NonNull TextView twoText,
      @NonNull LinearLayout settingButton, @NonNull LinearLayout viewForm) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleOne = titleOne;
    this.titleTag = titleTag;
    this.titleTwo = titleTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate method here. Callers inflate the layout themselves and pass its root,
   * which must be a LinearLayout or the cast below throws.
   */
  @NonNull
  public static FormLayoutBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so the error names the first missing child.
      // Children after a miss are never checked.
      id = 2131362252;
      EditText contentInput = ViewBindings.findChildViewById(rootView, 2131362252);
      if (contentInput == null) {
        break missingId;
      }

      id = 2131362419;
      FrameLayout editClear = ViewBindings.findChildViewById(rootView, 2131362419);
      if (editClear == null) {
        break missingId;
      }

      id = 2131362665;
      ImageView ivCreditSetting = ViewBindings.findChildViewById(rootView, 2131362665);
      if (ivCreditSetting == null) {
        break missingId;
      }

      id = 2131362962;
      ImageView ivInviteSetting = ViewBindings.findChildViewById(rootView, 2131362962);
      if (ivInviteSetting == null) {
        break missingId;
      }

      id = 2131363125;
      LinearLayout layCredit = ViewBindings.findChildViewById(rootView, 2131363125);
      if (layCredit == null) {
        break missingId;
      }

      id = 2131363507;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363507);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363852;
      TextView titleOne = ViewBindings.findChildViewById(rootView, 2131363852);
      if (titleOne == null) {
        break missingId;
      }

      id = 2131363868;
      TextView titleTag = ViewBindings.findChildViewById(rootView, 2131363868);
      if (titleTag == null) {
        break missingId;
      }

      id = 2131364129;
      TextView btnSend = ViewBindings.findChildViewById(rootView, 2131364129);
      if (btnSend == null) {
        break missingId;
      }

      // This ID comes from the imported R class rather than a literal. id and the lookup must keep
      // using the same constant.
      id = R.id.tvTitle;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (titleTwo == null) {
        break missingId;
      }

      id = 2131364604;
      TextView twoText = ViewBindings.findChildViewById(rootView, 2131364604);
      if (twoText == null) {
        break missingId;
      }

      id = 2131364781;
      LinearLayout settingButton = ViewBindings.findChildViewById(rootView, 2131364781);
      if (settingButton == null) {
        break missingId;
      }

      id = 2131364974;
      LinearLayout viewForm = ViewBindings.findChildViewById(rootView, 2131364974);
      if (viewForm == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several TextViews and
      // LinearLayouts share a type, so a swap still compiles but binds the wrong views.
      return new FormLayoutBinding2((LinearLayout) rootView, contentInput, editClear,
          ivCreditSetting, ivInviteSetting, layCredit, recyclerView, titleOne, titleTag, btnSend,
          titleTwo, twoText, settingButton, viewForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
