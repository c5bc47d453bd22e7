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

/**
 * Binds the comment-menu layout like the V2 binding. It adds the gift, complaint and container
 * entries, and all of their clicks also go to target.onClick.
 */
public class IsChannelCmtMenuDialog_ViewBinding implements Unbinder
{
  /**
   * Runs on the UI thread because it looks up views and sets listeners on them.
   */
  @UiThread
  public IsChannelCmtMenuDialog_ViewBinding(final IsChannelCmtMenuDialog target, View view)
  {
    target.rvReactionEmoji = Utils.findRequiredViewAsType(view, 2131363549, "field 'rvReactionEmoji'", RecyclerView.class);
    // The view is fetched untyped first, so one reference both fills the typed field and receives
    // the click listener.
    View view2 = Utils.findRequiredView(view, 2131362878, "field 'ivMoreEmoji' and method 'onClick'");
    target.ivMoreEmoji = Utils.castView(view2, 2131362878, "field 'ivMoreEmoji'", ImageView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, 2131362782, "field 'ivCloseEmoji' and method 'onClick'");
    target.ivCloseEmoji = Utils.castView(view2, 2131362782, "field 'ivCloseEmoji'", ImageView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // tvGiftGive exists only in this binding; onClick here has to handle one entry more than the
    // V2 dialog.
    view2 = Utils.findRequiredView(view, 2131364313, "field 'tvGiftGive' and method 'onClick'");
    target.tvGiftGive = Utils.castView(view2, 2131364313, "field 'tvGiftGive'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, 2131364246, "field 'tvCopyMessage' and method 'onClick'");
    target.tvCopyMessage = Utils.castView(view2, 2131364246, "field 'tvCopyMessage'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, 2131364498, "field 'tvRecallMessage' and method 'onClick'");
    target.tvRecallMessage = Utils.castView(view2, 2131364498, "field 'tvRecallMessage'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, 2131364184, "field 'tvAddEmoji' and method 'onClick'");
    target.tvAddEmoji = Utils.castView(view2, 2131364184, "field 'tvAddEmoji'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, 2131364414, "field 'tvLookReaction' and method 'onClick'");
    target.tvLookReaction = Utils.castView(view2, 2131364414, "field 'tvLookReaction'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, 2131364218, "field 'tvCancelMessage' and method 'onClick'");
    target.tvCancelMessage = Utils.castView(view2, 2131364218, "field 'tvCancelMessage'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, 2131364606, "field 'tvTopMessage' and method 'onClick'");
    target.tvTopMessage = Utils.castView(view2, 2131364606, "field 'tvTopMessage'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // These four containers are only stored as fields; no click handling is attached to them.
    target.vgReaction = Utils.findRequiredViewAsType(view, 2131364928, "field 'vgReaction'", LinearLayout.class);
    target.vgHotEmojiList = Utils.findRequiredViewAsType(view, 2131364842, "field 'vgHotEmojiList'", LinearLayout.class);
    target.rvEmoji = Utils.findRequiredViewAsType(view, 2131363527, "field 'rvEmoji'", RecyclerView.class);
    target.vgEmoji = Utils.findRequiredViewAsType(view, 2131364814, "field 'vgEmoji'", LinearLayout.class);
    view2 = Utils.findRequiredView(view, 2131364507, "field 'tvReply' and method 'onClick'");
    target.tvReply = Utils.castView(view2, 2131364507, "field 'tvReply'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    view2 = Utils.findRequiredView(view, 2131364267, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view2, 2131364267, "field 'tvEdit'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // Id 2131363867 is the same one the V2 binding routes to onClick without a field; here it is
    // also kept as tvComplaint.
    view2 = Utils.findRequiredView(view, 2131363867, "field 'tvComplaint' and method 'onClick'");
    target.tvComplaint = Utils.castView(view2, 2131363867, "field 'tvComplaint'", TextView.class);
    view2.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClick(param1View);
      }
    });
    // The container itself gets a listener. A tap that no clickable child takes therefore still
    // reaches onClick, with the container as the view. The root parameter is reused because this
    // is the last lookup.
    view = Utils.findRequiredView(view, 2131363043, "field 'llContainer' and method 'onClick'");
    target.llContainer = Utils.castView(view, 2131363043, "field 'llContainer'", TintLinearLayout.class);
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
