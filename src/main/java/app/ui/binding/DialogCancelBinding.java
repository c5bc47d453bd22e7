/*
 * Exposes the children of an already inflated dialog view whose root is a ConstraintLayout: one
 * ImageView and four TextViews, found by id. bind looks them up one at a time in a fixed order and
 * builds the binding only when every one is present. The first missing id ends the search with a
 * NullPointerException that names it. There is no inflate method, so callers inflate the layout
 * themselves and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class DialogCancelBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ConstraintLayout constraintLayout;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final TextView firstText;

   @NonNull
   public final TextView secondText;

   @NonNull
   public final TextView thirdText;

   @NonNull
   public final TextView cancelText;

   private DialogCancelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView cancelText) {
      this.rootView = rootView;
      this.constraintLayout = constraintLayout;
      this.imageView = imageView;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.cancelText = cancelText;
   }

   @NonNull
   public static DialogCancelBinding bind(@NonNull View view) {
      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException before any child lookup runs.
      ConstraintLayout ref = (ConstraintLayout)view;
      // id is reassigned before each lookup so the throw at the end names the lookup that returned
      // null; if only tv_cancel is absent, the message names tv_cancel and not the first id.
      int id = R.id.findViewById4;
      ImageView findViewById = (ImageView)ViewBindings.findChildViewById(view, R.id.findViewById4);
      if (findViewById != null) {
         id = R.id.findViewById23;
         TextView findViewById2 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById23);
         if (findViewById2 != null) {
            id = R.id.findViewById34;
            TextView findViewById3 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById34);
            if (findViewById3 != null) {
               id = R.id.findViewById44;
               TextView findViewById4 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById44);
               if (findViewById4 != null) {
                  id = R.id.tv_cancel;
                  TextView findViewById5 = (TextView)ViewBindings.findChildViewById(view, R.id.tv_cancel);
                  if (findViewById5 != null) {
                     // ref is passed twice, so getRoot() and the public constraintLayout field
                     // return the same view.
                     return new DialogCancelBinding(ref, ref, findViewById, findViewById2, findViewById3, findViewById4, findViewById5);
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its package:type/name form for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
