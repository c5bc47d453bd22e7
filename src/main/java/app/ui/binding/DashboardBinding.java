/*
 * Wraps an already inflated dashboard layout in a ViewBinding that exposes its history area,
 * progress view and recycler view as typed fields. There is no inflate method, so the caller
 * inflates the layout and passes its root to bind. bind looks up seven child IDs in order, casting
 * each to its expected type. It builds the binding only if all seven are present, otherwise it
 * throws a NullPointerException naming the first ID that is missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.DashboardProgressView;

public final class DashboardBinding
    implements androidx.viewbinding.ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to TintConstraintLayout only after all
   * seven lookups succeed.
   */
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final TintFrameLayout dashboardHistoryAreaLayout;

  @NonNull
  public final DashboardProgressView dashboardProgressView;

  @NonNull
  public final RecyclerView dashboardRecycleView;

  /**
   * Takes all seven found views in lookup order, but stores only the three exposed as fields.
   */
  private DashboardBinding(@NonNull TintConstraintLayout rootView,
      @NonNull TintConstraintLayout container,
      @NonNull TintFrameLayout dashboardHistoryAreaLayout,
      @NonNull TintView dashboardHistoryDivLine,
      @NonNull DashboardProgressView dashboardProgressView,
      @NonNull RecyclerView dashboardRecycleView, @NonNull View iconBg,
      @NonNull TintTextView iconImage) {
    this.rootView = rootView;
    this.dashboardHistoryAreaLayout = dashboardHistoryAreaLayout;
    this.dashboardProgressView = dashboardProgressView;
    this.dashboardRecycleView = dashboardRecycleView;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A break leaves this block with id set to the ID that failed; if R.id.dashboardProgressView
    // is missing, the four IDs before it were found and the message names dashboardProgressView.
    missingId: {
      id = R.id.container2;
      TintConstraintLayout container = (TintConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dashboardHistoryAreaLayout;
      TintFrameLayout dashboardHistoryAreaLayout = (TintFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dashboardHistoryAreaLayout == null) {
        break missingId;
      }

      // The R.id.avatarShape view must be a TintView in this layout, while other bindings cast the
      // same ID to other types; each cast relies only on the layout that bind receives.
      id = R.id.avatarShape;
      TintView dashboardHistoryDivLine = (TintView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dashboardHistoryDivLine == null) {
        break missingId;
      }

      id = R.id.dashboardProgressView;
      DashboardProgressView dashboardProgressView = (DashboardProgressView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dashboardProgressView == null) {
        break missingId;
      }

      id = R.id.dashboardRecycleView;
      RecyclerView dashboardRecycleView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dashboardRecycleView == null) {
        break missingId;
      }

      id = R.id.iconBg;
      View iconBg = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconBg == null) {
        break missingId;
      }

      // R.id.text2 is cast to TintTextView; a view of any other type there throws
      // ClassCastException instead of the missing-view error.
      id = R.id.text2;
      TintTextView iconImage = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new DashboardBinding((TintConstraintLayout) rootView, container,
          dashboardHistoryAreaLayout, dashboardHistoryDivLine, dashboardProgressView,
          dashboardRecycleView, iconBg, iconImage);
    }
    // Runs only after a break, so id is always an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
