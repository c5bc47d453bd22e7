/*
 * Wraps an already-inflated, LinearLayout-rooted form, resolving thirteen required child views by
 * ID and exposing the root, the list and three text labels. There is no inflate method here, so
 * callers inflate the layout themselves and pass its root to bind. If any required child is
 * absent, binding stops with an exception that names that child's resource.
 */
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

  /**
   * Called only from bind, after every argument has been checked non-null; it stores the root, the
   * RecyclerView and three TextViews in final fields, so the binding is fixed once built.
   */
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
   * Look-ups run in a fixed order inside the labelled block, and id is set before each one, so the
   * first null breaks out with id holding exactly the missing view's ID. Example: if
   * frameContainer3 is absent, the contentInput lookup passes, id becomes R.id.frameContainer3,
   * that lookup returns null and the error names that resource without checking the later views.
   */
  @NonNull
  public static FormLayoutBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentInput;
      // findChildViewById searches the views below rootView, so the root itself never matches one
      // of these IDs; the declared type on the left fixes the cast, so a view of another class
      // throws ClassCastException rather than returning null.
      EditText contentInput = ViewBindings.findChildViewById(rootView, R.id.contentInput);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.frameContainer3;
      FrameLayout editClear = ViewBindings.findChildViewById(rootView, R.id.frameContainer3);
      if (editClear == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView ivCreditSetting = ViewBindings.findChildViewById(rootView, R.id.headerIcon);
      if (ivCreditSetting == null) {
        break missingId;
      }

      id = R.id.ivInviteSetting;
      ImageView ivInviteSetting = ViewBindings.findChildViewById(rootView, R.id.ivInviteSetting);
      if (ivInviteSetting == null) {
        break missingId;
      }

      id = R.id.bottomLayout2;
      LinearLayout layCredit = ViewBindings.findChildViewById(rootView, R.id.bottomLayout2);
      if (layCredit == null) {
        break missingId;
      }

      id = R.id.recyclerView3;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView3);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleText6;
      TextView titleOne = ViewBindings.findChildViewById(rootView, R.id.titleText6);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.subtitleText4;
      TextView titleTag = ViewBindings.findChildViewById(rootView, R.id.subtitleText4);
      if (titleTag == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, R.id.btnSend);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.htmlText;
      TextView twoText = ViewBindings.findChildViewById(rootView, R.id.htmlText);
      if (twoText == null) {
        break missingId;
      }

      id = R.id.contentLayout8;
      LinearLayout settingButton = ViewBindings.findChildViewById(rootView, R.id.contentLayout8);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.bottomLayout5;
      LinearLayout viewForm = ViewBindings.findChildViewById(rootView, R.id.bottomLayout5);
      if (viewForm == null) {
        break missingId;
      }

      // Reached only when all thirteen look-ups succeeded; the passed root must be a LinearLayout
      // or this cast throws ClassCastException.
      return new FormLayoutBinding2((LinearLayout) rootView, contentInput, editClear,
          ivCreditSetting, ivInviteSetting, layCredit, recyclerView, titleOne, titleTag, btnSend,
          titleTwo, twoText, settingButton, viewForm);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message, and
    // throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
