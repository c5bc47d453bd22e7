/*
 * Wraps a layout whose root is a TintLinearLayout and exposes its single required RecyclerView.
 * The inflate overloads inflate the layout and call bind. bind throws a NullPointerException
 * naming recyclerView7 if that child is absent and otherwise builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class RecyclerListBinding3 implements ViewBinding {
   @NonNull
   private final TintLinearLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   private RecyclerListBinding3(@NonNull TintLinearLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   public static RecyclerListBinding3 bind(@NonNull View view) {
      int id = R.id.recyclerView7;
      RecyclerView findViewById = (RecyclerView)ViewBindings.findChildViewById(view, R.id.recyclerView7);
      if (findViewById != null) {
         // The root is cast only after the child is found, so a root of another type fails here
         // with ClassCastException.
         return new RecyclerListBinding3((TintLinearLayout)view, findViewById);
      }

      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @NonNull
   public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static RecyclerListBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies LayoutParams only. addView attaches the root, so attachToParent true needs
      // a non-null parent.
      View root = inflater.inflate(R.layout.is_activity_island_statistics, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public TintLinearLayout getRoot() {
      return this.rootView;
   }
}
