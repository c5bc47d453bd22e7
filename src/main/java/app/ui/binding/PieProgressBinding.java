/*
 * Binds a TintLinearLayout-rooted layout that holds a SeekBar section and a pie chart section.
 * bind() searches sixteen ids under the given root in a fixed order and builds the holder only
 * when each of them is found. The constructor stores the root and ten of the views in public final
 * fields. There is no inflate method, so callers must supply an already inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.SinglePieView;

public final class PieProgressBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final SeekBar progress;

  /**
   * A custom SinglePieView. The view under pieView must be this type or a subclass, or the
   * assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final SinglePieView pieView;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TintTextView tvValue;

  @NonNull
  public final TintTextView tvOriginal;

  @NonNull
  public final TintTextView tvValue2;

  @NonNull
  public final LinearLayout pieLayout;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Parameters mirror the lookup order in bind(). A view added to the layout needs a parameter, a
   * field and an assignment, all kept in step with the call in bind().
   */
  private PieProgressBinding(@NonNull TintLinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull TextView btnOk, @NonNull View divider, @NonNull TintTextView tvHint,
      @NonNull View divider2, @NonNull SeekBar progress, @NonNull View secondaryPanel,
      @NonNull SinglePieView pieView, @NonNull TintTextView tvTitle,
      @NonNull TextView tvPercentage, @NonNull TintTextView tvValue,
      @NonNull TintTextView tvOriginal, @NonNull TintTextView tvVal1,
      @NonNull TintTextView tvValue2, @NonNull LinearLayout pieLayout,
      @NonNull LinearLayout progressLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnOk = btnOk;
    this.progress = progress;
    this.pieView = pieView;
    this.tvPercentage = tvPercentage;
    this.tvValue = tvValue;
    this.tvOriginal = tvOriginal;
    this.tvValue2 = tvValue2;
    this.pieLayout = pieLayout;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Both buttons are searched first, so a layout lacking btnSubmit reports that id even if later
   * views are also missing.
   */
  @NonNull
  public static PieProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // divider and divider2 are typed as plain View, so any view type under these ids satisfies
      // the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TintTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.secondaryPanel;
      View secondaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPanel == null) {
        break missingId;
      }

      id = R.id.pieView;
      SinglePieView pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      // The pie title is read from tvPieTitle; tvTitle is only this method's local name for it.
      id = R.id.tvPieTitle;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TintTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvOriginal;
      TintTextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      // tvVal1 and tvValue2 are separate ids. Swapping them in the layout would bind the wrong
      // text to tvValue2 without raising any error.
      id = R.id.tvVal1;
      TintTextView tvVal1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVal1 == null) {
        break missingId;
      }

      id = R.id.tvValue2;
      TintTextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = R.id.pieLayout;
      LinearLayout pieLayout = ViewBindings.findChildViewById(rootView, id);
      if (pieLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // The root must be a TintLinearLayout. This cast runs only after all sixteen lookups have
      // succeeded.
      return new PieProgressBinding((TintLinearLayout) rootView, btnSubmit, btnOk, divider,
          tvHint, divider2, progress, secondaryPanel, pieView, tvTitle, tvPercentage, tvValue,
          tvOriginal, tvVal1, tvValue2, pieLayout, progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
