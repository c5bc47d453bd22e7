/*
 * Inflates or binds the dialog_explore_q_a layout, a TintConstraintLayout root with seven required
 * children that include an ExploreQuestionWheelView and three ShapeableImageViews. inflate creates
 * the tree unattached, attaches it to the parent if asked, and passes it to bind. bind checks each
 * child ID in a fixed order and builds the binding only when all are present. Only btn, ivLighting
 * and wheelView are kept as public fields for callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.data.R;
import com.seldetia.app.island.voicechannel.weight.ExploreQuestionWheelView;
import com.google.android.material.imageview.ShapeableImageView;

public final class QuestionWheelBinding implements ViewBinding {
   /**
    * Returned by getRoot. It is always the view passed to bind, cast to TintConstraintLayout.
    */
   @NonNull
   private final TintConstraintLayout rootView;

   /**
    * Found by R.id.btn. It is the first child checked, so a layout missing it is reported before
    * any other gap.
    */
   @NonNull
   public final TextView btn;

   /**
    * Filled from the view with ID R.id.imageView. The field name and the ID differ.
    */
   @NonNull
   public final ImageView ivLighting;

   /**
    * Filled from R.id.wheelView2. Its type is the custom ExploreQuestionWheelView, so the layout
    * must declare that class for this ID.
    */
   @NonNull
   public final ExploreQuestionWheelView wheelView;

   /**
    * Private; bind passes all seven children in lookup order after checking each is non-null.
    */
   private QuestionWheelBinding(@NonNull TintConstraintLayout rootView, @NonNull TextView btn,
                                @NonNull ImageView ivArrow, @NonNull ShapeableImageView ivCircleBottom,
                                @NonNull ShapeableImageView ivCircleTop, @NonNull ImageView ivLighting,
                                @NonNull ShapeableImageView ivOutSide,
                                @NonNull ExploreQuestionWheelView wheelView) {
      this.rootView = rootView;
      this.btn = btn;
      this.ivLighting = ivLighting;
      this.wheelView = wheelView;
   }

   @Override
   @NonNull
   public TintConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static QuestionWheelBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attach set to false so the returned view is this layout's root. The parent,
      // when given, only supplies layout parameters.
      View root = inflater.inflate(R.layout.dialog_explore_q_a, parent, false);
      if (attachToParent) {
         // Attaching here requires a non-null parent; the inflated root becomes its last child.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static QuestionWheelBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing ID is reported.
      int id;
      // For example, if R.id.avatarShape is missing, the five lookups before it pass, id is left
      // at R.id.avatarShape, and wheelView2 is never searched.
      missingId: {
         id = R.id.btn;
         TextView btn = ViewBindings.findChildViewById(rootView, id);
         if (btn == null) {
            break missingId;
         }

         id = R.id.ivArrow;
         ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
         if (ivArrow == null) {
            break missingId;
         }

         // ivCircleBottom is filled from R.id.avatarImage3 and ivOutSide from R.id.avatarShape
         // below. The variable names do not match their IDs.
         id = R.id.avatarImage3;
         ShapeableImageView ivCircleBottom = ViewBindings.findChildViewById(rootView, id);
         if (ivCircleBottom == null) {
            break missingId;
         }

         id = R.id.ivCircleTop;
         ShapeableImageView ivCircleTop = ViewBindings.findChildViewById(rootView, id);
         if (ivCircleTop == null) {
            break missingId;
         }

         id = R.id.imageView;
         ImageView ivLighting = ViewBindings.findChildViewById(rootView, id);
         if (ivLighting == null) {
            break missingId;
         }

         id = R.id.avatarShape;
         ShapeableImageView ivOutSide = ViewBindings.findChildViewById(rootView, id);
         if (ivOutSide == null) {
            break missingId;
         }

         id = R.id.wheelView2;
         ExploreQuestionWheelView wheelView = ViewBindings.findChildViewById(rootView, id);
         if (wheelView == null) {
            break missingId;
         }

         // Built only after all seven lookups succeed. The root cast here throws
         // ClassCastException if the root is not a TintConstraintLayout.
         return new QuestionWheelBinding((TintConstraintLayout) rootView, btn, ivArrow,
             ivCircleBottom, ivCircleTop, ivLighting, ivOutSide, wheelView);
      }
      // Converts the failed integer ID to its resource name for the message below.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
