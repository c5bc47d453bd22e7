/*
 * Builds or binds the dialog_place_select layout: a ConstraintLayout root with a PlaceSelectView
 * and two text views, all held in final fields. inflate builds the view tree without attaching it,
 * adds it to the parent when asked, and passes it to bind. bind resolves the three children in
 * order and returns a complete binding only if all are present. Otherwise it throws, naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.view.PlaceSelectView;

public final class PlaceSelectDialogBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final PlaceSelectView vProvinceSelector;

   @NonNull
   public final TextView tvCancel;

   @NonNull
   public final TextView tvConfirm;

   /**
    * Only bind calls this, after confirming all three children are non-null.
    */
   private PlaceSelectDialogBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull PlaceSelectView vProvinceSelector,
                                     @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
      this.rootView = rootView;
      this.vProvinceSelector = vProvinceSelector;
      this.tvCancel = tvCancel;
      this.tvConfirm = tvConfirm;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static PlaceSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is always inflated unattached, so the root returned is the dialog's own
      // ConstraintLayout rather than the parent. The parent is used only to generate layout
      // parameters.
      View root = inflater.inflate(R.layout.dialog_place_select, parent, false);
      if (attachToParent) {
         // A true flag needs a non-null parent. The view is added as the parent's last child.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static PlaceSelectDialogBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing ID is reported.
      int id;
      // Lookups run selectView, then tv_cancel, then tv_confirm. If tv_cancel alone is missing, id
      // holds R.id.tv_cancel when the block is left, and tv_confirm is never searched.
      missingId: {
         id = R.id.selectView;
         PlaceSelectView vProvinceSelector = ViewBindings.findChildViewById(rootView, id);
         if (vProvinceSelector == null) {
            break missingId;
         }

         id = R.id.tv_cancel;
         TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
         if (tvCancel == null) {
            break missingId;
         }

         id = R.id.tv_confirm;
         TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
         if (tvConfirm == null) {
            break missingId;
         }

         // The root cast happens only after every child is found, so a root of the wrong type
         // surfaces as ClassCastException rather than as a missing-ID error.
         return new PlaceSelectDialogBinding((ConstraintLayout) rootView, vProvinceSelector,
             tvCancel, tvConfirm);
      }
      String missingId = rootView.getResources().getResourceName(id);
      // A missing child always ends in this exception carrying the resource name, so no binding
      // with null fields is ever returned.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
