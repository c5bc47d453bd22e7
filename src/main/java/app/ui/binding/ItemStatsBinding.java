/*
 * Binds a layout whose root is a ConstraintLayout, exposing one ImageView and three TextViews as
 * fields. bind looks up seven children by id in a fixed order and throws a NullPointerException
 * naming the first one that is missing. Only the three-argument inflate exists; it inflates the
 * layout and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class ItemStatsBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final TextView firstText;

   @NonNull
   public final TextView secondText;

   @NonNull
   public final TextView thirdText;

   // The three plain views are required but not kept as fields.
   private ItemStatsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   @NonNull
   public static ItemStatsBinding bind(@NonNull View view) {
      // id is reassigned before each lookup so the throw names the lookup that failed.
      int id = R.id.findViewById;
      ImageView findViewById = (ImageView)ViewBindings.findChildViewById(view, R.id.findViewById);
      if (findViewById != null) {
         id = R.id.titleText6;
         // titleText6 fills firstText, findViewById33 fills secondText and findViewById43 fills
         // thirdText.
         TextView findViewById2 = (TextView)ViewBindings.findChildViewById(view, R.id.titleText6);
         if (findViewById2 != null) {
            id = R.id.findViewById33;
            TextView findViewById3 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById33);
            if (findViewById3 != null) {
               id = R.id.findViewById43;
               TextView findViewById4 = (TextView)ViewBindings.findChildViewById(view, R.id.findViewById43);
               if (findViewById4 != null) {
                  id = R.id.findViewById52;
                  // These last three lookups are not cast, so any view type under these ids
                  // passes; they only have to exist.
                  View findViewById5 = ViewBindings.findChildViewById(view, R.id.findViewById52);
                  if (findViewById5 != null) {
                     id = R.id.findViewById63;
                     View findViewById6 = ViewBindings.findChildViewById(view, R.id.findViewById63);
                     if (findViewById6 != null) {
                        id = R.id.findViewById72;
                        View findViewById7 = ViewBindings.findChildViewById(view, R.id.findViewById72);
                        if (findViewById7 != null) {
                           // Arguments map by position onto the constructor, which drops the last
                           // three plain views. The root is cast only here, after every child is
                           // found.
                           return new ItemStatsBinding((ConstraintLayout)view, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById6, findViewById7);
                        }
                     }
                  }
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets false so that parent only supplies LayoutParams. Attaching happens
      // through addView, which needs a non-null parent when attachToParent is true.
      View root = inflater.inflate(R.layout.is_popup_island_operation_top_msg, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
