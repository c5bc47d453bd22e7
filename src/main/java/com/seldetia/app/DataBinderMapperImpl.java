/*
 * Tells the data binding library which binding class to build for each of nine layouts of this
 * module, and which other mappers to ask for all other layouts. Two static tables drive the
 * lookups. INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a local index from 1 to 9,
 * and LAYOUT_ID_BY_TAG turns a root view's tag string into a layout resource id. getDataBinder
 * picks a case by the local index, then checks the view's tag before building the binding. A
 * layout it does not know gives null, so the merged mapper can go on to the mappers returned by
 * collectDependencies.
 */
package com.seldetia.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.FieldItemBinding;
import app.ui.binding.IslandAuthorityBinding;
import app.ui.binding.IslandPunishTimeBinding;
import app.ui.binding.ItemChoiceBinding2;
import app.ui.binding.ItemIslandMuteUserBinding;
import app.ui.binding.ItemWalletBinding;
import app.ui.binding.ItemWalletBinding3;
import app.ui.binding.KeyValueItemBinding2;
import app.ui.binding.WalletBindBinding2;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ISCHANNELITEMRVSORT = 1;

  private static final int LAYOUT_ISITEMRVPUNISHSELECT = 2;

  private static final int LAYOUT_ISRVITEMCHANNELTYPE = 3;

  private static final int LAYOUT_ISRVITEMMUTELAYOUT = 4;

  private static final int LAYOUT_ITEMRVAUTHORITIES = 5;

  private static final int LAYOUT_ITEMRVWALLET = 6;

  private static final int LAYOUT_ITEMRVWALLET2 = 7;

  private static final int LAYOUT_ITEMRVWALLETBINDADDRESS = 8;

  private static final int LAYOUT_MSGCARDPARAGRAPHITEM = 9;

  /**
   * Maps each of the nine layout resource ids to its local index, sized for exactly nine entries;
   * filled once when the class loads, before any lookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.is_channel_item_rv_sort, LAYOUT_ISCHANNELITEMRVSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.is_item_rv_punish_select, LAYOUT_ISITEMRVPUNISHSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.is_rv_item_channel_type, LAYOUT_ISRVITEMCHANNELTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.is_rv_item_mute_layout, LAYOUT_ISRVITEMMUTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_authorities, LAYOUT_ITEMRVAUTHORITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_wallet, LAYOUT_ITEMRVWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_wallet2, LAYOUT_ITEMRVWALLET2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rv_wallet_bind_address, LAYOUT_ITEMRVWALLETBINDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msgcard_paragraph_item, LAYOUT_MSGCARDPARAGRAPHITEM);
  }

  /**
   * Tag "layout/<name>_0" to layout id, for DataBindingUtil.bind(view), which finds the layout
   * from the root's tag.
   */
  private static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<>(9);

  static {
    LAYOUT_ID_BY_TAG.put("layout/is_channel_item_rv_sort_0", R.layout.is_channel_item_rv_sort);
    LAYOUT_ID_BY_TAG.put("layout/is_item_rv_punish_select_0", R.layout.is_item_rv_punish_select);
    LAYOUT_ID_BY_TAG.put("layout/is_rv_item_channel_type_0", R.layout.is_rv_item_channel_type);
    LAYOUT_ID_BY_TAG.put("layout/is_rv_item_mute_layout_0", R.layout.is_rv_item_mute_layout);
    LAYOUT_ID_BY_TAG.put("layout/item_rv_authorities_0", R.layout.item_rv_authorities);
    LAYOUT_ID_BY_TAG.put("layout/item_rv_wallet_0", R.layout.item_rv_wallet);
    LAYOUT_ID_BY_TAG.put("layout/item_rv_wallet2_0", R.layout.item_rv_wallet2);
    LAYOUT_ID_BY_TAG.put("layout/item_rv_wallet_bind_address_0", R.layout.item_rv_wallet_bind_address);
    LAYOUT_ID_BY_TAG.put("layout/msgcard_paragraph_item_0", R.layout.msgcard_paragraph_item);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or an unknown tag both give 0, the value the library reads as "no layout here",
    // so another mapper can answer instead.
    Integer layoutId = tag == null ? null : LAYOUT_ID_BY_TAG.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The bindings here all use variable id 1 under different setter names, so no single BR name
   * belongs to it; null lets the merged mapper ask the library mappers ("_all" for 0).
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These three mappers cover layouts outside this table; the merged mapper asks them when this
    // class returns null or 0.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.seldetia.app.ui.gallery.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An absent key yields 0, so only the nine registered layouts pass the test below; any other
    // id falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root of a bound layout must carry its "layout/<name>_0" tag; a view without one throws
      // a RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ISCHANNELITEMRVSORT: {
          // The tag must match the expected string exactly; if a known layout id arrives with a
          // different tag, such as one from another configuration variant, an
          // IllegalArgumentException names the layout and the tag received.
          if ("layout/is_channel_item_rv_sort_0".equals(tag)) {
            return new KeyValueItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for is_channel_item_rv_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_ISITEMRVPUNISHSELECT: {
          if ("layout/is_item_rv_punish_select_0".equals(tag)) {
            return new IslandPunishTimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for is_item_rv_punish_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ISRVITEMCHANNELTYPE: {
          if ("layout/is_rv_item_channel_type_0".equals(tag)) {
            return new ItemChoiceBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for is_rv_item_channel_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ISRVITEMMUTELAYOUT: {
          if ("layout/is_rv_item_mute_layout_0".equals(tag)) {
            return new ItemIslandMuteUserBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for is_rv_item_mute_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVAUTHORITIES: {
          if ("layout/item_rv_authorities_0".equals(tag)) {
            return new IslandAuthorityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_authorities is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVWALLET: {
          if ("layout/item_rv_wallet_0".equals(tag)) {
            return new ItemWalletBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVWALLET2: {
          if ("layout/item_rv_wallet2_0".equals(tag)) {
            return new ItemWalletBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_wallet2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVWALLETBINDADDRESS: {
          if ("layout/item_rv_wallet_bind_address_0".equals(tag)) {
            return new WalletBindBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_wallet_bind_address is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGCARDPARAGRAPHITEM: {
          if ("layout/msgcard_paragraph_item_0".equals(tag)) {
            return new FieldItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for msgcard_paragraph_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array has no root to inspect, so it gives null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for the nine known layouts; every path that
      // does not throw returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
