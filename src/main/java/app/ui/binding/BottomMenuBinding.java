/*
 * Turns a TintLinearLayout-rooted layout into a binding with a header, a cancel text view and
 * seven row containers, all required. inflate creates the view without attaching it, optionally
 * adds it to the parent, then calls bind. bind checks the nine ids in a fixed order and throws on
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.data.R;

public final class BottomMenuBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  private BottomMenuBinding(@NonNull TintLinearLayout root, @NonNull LinearLayout header,
      @NonNull TextView cancel, @NonNull LinearLayout row1, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull LinearLayout row4, @NonNull LinearLayout row5,
      @NonNull LinearLayout row6, @NonNull LinearLayout row7) {
    this.root = root;
    this.header = header;
    this.cancel = cancel;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent without adding the view; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_share_post, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup, so when a lookup fails and breaks out of this block, the
    // throw after it reports exactly that id and the constructor is never reached.
    missingId: {
      id = R.id.header3;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.row1;
      LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      // The field names row1 to row7 follow constructor position, not ids; for example, row2 comes
      // from headLayoutHeadLeft, row3 from poster and row5 from child05.
      id = R.id.headLayoutHeadLeft;
      LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.poster;
      LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.child05;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row6;
      LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row7;
      LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so a root of the wrong type
      // surfaces as a ClassCastException rather than as a missing-view message.
      return new BottomMenuBinding((TintLinearLayout) rootView, header, cancel, row1, row2, row3, row4, row5, row6, row7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
