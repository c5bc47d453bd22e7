/*
 * Binds a FrameLayout-rooted popup layout that combines a text input, two icons, a rounded avatar,
 * a RecyclerView, two action texts and a button row. inflate creates the root unattached,
 * optionally adds it to parent, then hands it to bind. bind resolves nine ids in a fixed order.
 * The first absent id stops the search and is reported by resource name in a NullPointerException.
 * The result exposes eight views as final public fields, alongside getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FrameEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * inputEdit is bound from R.id.child0. Each lookup is confined to this rootView, so an id that
   * other layouts also use only matches inside this hierarchy.
   */
  @NonNull
  public final EditText inputEdit;

  /**
   * imageLeft is R.id.icon5 and imageRight is R.id.iconImage6.
   */
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  /**
   * avatar comes from R.id.avatar10 and recyclerView from R.id.recyclerView7.
   */
  @NonNull
  public final RoundedImageView avatar;

  /**
   * This class only hands out the widget. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Private. bind passes each view only after its null check.
   */
  private FrameEditBinding(@NonNull FrameLayout rootView, @NonNull EditText inputEdit,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull RoundedImageView avatar, @NonNull RecyclerView recyclerView,
      @NonNull TextView confirmText, @NonNull TextView titleText, @NonNull TextView cancelText,
      @NonNull LinearLayout buttonLayout) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.avatar = avatar;
    this.recyclerView = recyclerView;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the popup's own root. Attaching to parent
    // is done separately when attachToParent is true.
    View root = inflater.inflate(R.layout.ac_popup_thank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameEditBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // For example, with child0 through recyclerView7 present but tv_confirm missing, the break
    // leaves id as R.id.tv_confirm, and the five views already found are discarded.
    missingId: {
      id = R.id.child0;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.iconImage6;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.avatar10;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.recyclerView7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id comes from the R class of com.seldetia.app.data rather than a literal.
      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.label9;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // cancelText is read from R.id.text2, and confirmText was read from tv_confirm above.
      id = R.id.text2;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all nine lookups have succeeded.
      return new FrameEditBinding((FrameLayout) rootView, inputEdit, imageLeft, imageRight, avatar,
          recyclerView, confirmText, titleText, cancelText, buttonLayout);
    }
    // The message carries the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
