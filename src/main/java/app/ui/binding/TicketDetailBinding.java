/*
 * Binds the ac_activity_user_exchange layout, rooted in a LinearLayout, to typed fields for an
 * image, two ticket views, a tab layout, two texts and a ViewPager2. inflate produces the root and
 * passes it to bind. bind checks ten descendants by id in order and throws with the resource name
 * of the first one missing. It casts the root only after all ten are found.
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
import androidx.viewpager2.widget.ViewPager2;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.view.hb.HbTicketView;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TicketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final HbTicketView ticketFirst;

  @NonNull
  public final HbTicketView ticketSecond;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Argument order follows the lookups in bind. titleView and subtitleView are both TextView, so
   * exchanging them would compile yet bind each to the other's view.
   */
  private TicketDetailBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView image,
      @NonNull HbTicketView ticketFirst, @NonNull HbTicketView ticketSecond,
      @NonNull CommonTabLayout tabLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout container, @NonNull CollapsingToolbarLayout scrollView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.image = image;
    this.ticketFirst = ticketFirst;
    this.ticketSecond = ticketSecond;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image is the RoundedImageView under the avatar5 id, and titleView below comes from level2,
      // so the ids, not the field names, decide the binding.
      id = R.id.avatar5;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ticketFirst;
      HbTicketView ticketFirst = ViewBindings.findChildViewById(rootView, id);
      if (ticketFirst == null) {
        break missingId;
      }

      id = R.id.ticketSecond;
      HbTicketView ticketSecond = ViewBindings.findChildViewById(rootView, id);
      if (ticketSecond == null) {
        break missingId;
      }

      id = R.id.tabLayout3;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.level2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView2;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // appBarLayout, bottomLayout5 and collapsingToolbar are required just like the views kept in
      // fields, so a layout lacking any of them makes bind throw.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout5;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.pager3;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, which is
      // reached only once every lookup has found its view.
      return new TicketDetailBinding((LinearLayout) rootView, image, ticketFirst, ticketSecond,
          tabLayout, titleView, subtitleView, appBarLayout, container, scrollView, pager);
    }
    // Example: if pager3 is absent, the last break leaves id at R.id.pager3, and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater can still give the root layout params for parent.
    // addView then attaches it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_activity_user_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
