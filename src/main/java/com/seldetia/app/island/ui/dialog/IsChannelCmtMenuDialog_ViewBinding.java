/*
 * Binds the views of the older channel comment-menu layout to the fields of an
 * IsChannelCmtMenuDialog and routes each clickable one to the target's single onClick(View). It
 * uses the same ids as the V2 binding and adds three more bindings: statusText3 as tvGiftGive,
 * ratingText kept as the field tvComplaint, and the container R.id.cl as llContainer, which is
 * clickable too. All lookups happen in the constructor against the given root, so the layout must
 * already be inflated. Any missing id or wrongly typed view throws at that point.
 */
package com.seldetia.app.island.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintLinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class IsChannelCmtMenuDialog_ViewBinding implements Unbinder
{
  @UiThread
  public IsChannelCmtMenuDialog_ViewBinding(final IsChannelCmtMenuDialog target, View view)
  {
    // findRequiredViewAsType finds the view and checks its class together. It suits views that
    // need a field but no listener.
    target.rvReactionEmoji = Utils.findRequiredViewAsType(view, R.id.rvReactionEmoji, "field 'rvReactionEmoji'", RecyclerView.class);
    // The description text is used only for the exception message when the id is missing, so it
    // should match the field and method it binds.
    View view2 = Utils.findRequiredView(view, R.id.ivMoreEmoji, "field 'ivMoreEmoji' and method 'onClick'");
    target.ivMoreEmoji = Utils.castView(view2, R.id.ivMoreEmoji, "field 'ivMoreEmoji'", ImageView.class);
    // The debouncing flag is shared by all debounced listeners. A tap that arrives before the next
    // frame, on any of these views, is ignored, so a quick double tap reaches onClick once.
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.ivCloseEmoji, "field 'ivCloseEmoji' and method 'onClick'");
    target.ivCloseEmoji = Utils.castView(view2, R.id.ivCloseEmoji, "field 'ivCloseEmoji'", ImageView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // Only this older binding has tvGiftGive. Its taps go to the same onClick, so that method must
    // recognise the statusText3 id.
    view2 = Utils.findRequiredView(view, R.id.statusText3, "field 'tvGiftGive' and method 'onClick'");
    target.tvGiftGive = Utils.castView(view2, R.id.statusText3, "field 'tvGiftGive'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // The ids do not follow the field names, as with labelText2 backing tvCopyMessage. When the
    // layout changes, the id is what must stay in step.
    view2 = Utils.findRequiredView(view, R.id.labelText2, "field 'tvCopyMessage' and method 'onClick'");
    target.tvCopyMessage = Utils.castView(view2, R.id.labelText2, "field 'tvCopyMessage'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.countText5, "field 'tvRecallMessage' and method 'onClick'");
    target.tvRecallMessage = Utils.castView(view2, R.id.countText5, "field 'tvRecallMessage'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.nameText9, "field 'tvAddEmoji' and method 'onClick'");
    target.tvAddEmoji = Utils.castView(view2, R.id.nameText9, "field 'tvAddEmoji'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.timeText4, "field 'tvLookReaction' and method 'onClick'");
    target.tvLookReaction = Utils.castView(view2, R.id.timeText4, "field 'tvLookReaction'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.priceText2, "field 'tvCancelMessage' and method 'onClick'");
    target.tvCancelMessage = Utils.castView(view2, R.id.priceText2, "field 'tvCancelMessage'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.extraText10, "field 'tvTopMessage' and method 'onClick'");
    target.tvTopMessage = Utils.castView(view2, R.id.extraText10, "field 'tvTopMessage'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // The four containers are looked up only for the target's fields and receive no listener here.
    target.vgReaction = Utils.findRequiredViewAsType(view, R.id.thirdRow, "field 'vgReaction'", LinearLayout.class);
    target.vgHotEmojiList = Utils.findRequiredViewAsType(view, R.id.secondRow, "field 'vgHotEmojiList'", LinearLayout.class);
    target.rvEmoji = Utils.findRequiredViewAsType(view, R.id.rvEmoji, "field 'rvEmoji'", RecyclerView.class);
    target.vgEmoji = Utils.findRequiredViewAsType(view, R.id.vgEmoji, "field 'vgEmoji'", LinearLayout.class);
    view2 = Utils.findRequiredView(view, R.id.levelText3, "field 'tvReply' and method 'onClick'");
    target.tvReply = Utils.castView(view2, R.id.levelText3, "field 'tvReply'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.descText2, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view2, R.id.descText2, "field 'tvEdit'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // Id R.id.ratingText is the same one the V2 binding routes to onClick without a field; here it is
    // also kept as tvComplaint.
    view2 = Utils.findRequiredView(view, R.id.ratingText, "field 'tvComplaint' and method 'onClick'");
    // castView checks the class of the view already found. If ratingText stops being a TextView in
    // the layout, binding fails here rather than at some later cast.
    target.tvComplaint = Utils.castView(view2, R.id.ratingText, "field 'tvComplaint'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // This reuses the root parameter only because it is the last lookup; a lookup added after this
    // line would search inside the container. With the container clickable, a tap on its bare area
    // also reaches onClick, which must not mistake it for one of the item views.
    view = Utils.findRequiredView(view, R.id.cl, "field 'llContainer' and method 'onClick'");
    // The layout must declare R.id.cl as TintLinearLayout or a subclass of it; a plain
    // LinearLayout fails the class check.
    target.llContainer = Utils.castView(view, R.id.cl, "field 'llContainer'", TintLinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
  }

  @Override
  public void unbind()
  {
  }
}
