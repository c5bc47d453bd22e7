/*
 * Binds a menu panel rooted in a TintLinearLayout. bind finds two CommonMenuGroup views and eleven
 * CommonMenuItem views by ID, in that order, and stores all thirteen plus the root in final
 * fields. The first absent ID stops the sequence in _missing, which throws with that ID's resource
 * name. No inflate method exists, so the view must be inflated elsewhere and passed in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

/** view binding object */
public final class MenuPanelBinding2 implements ViewBinding {
    /**
     * Returns the root that bind cast to TintLinearLayout.
     */
    @NonNull @Override public TintLinearLayout getRoot() { return rootView; }

    @NonNull private final TintLinearLayout rootView;
    /**
     * The two group fields come from the IDs groupFirst3 and groupSecond2.
     */
    @NonNull public final CommonMenuGroup groupFirst;
    @NonNull public final CommonMenuGroup groupSecond;
    /**
     * panelFirst is looked up under datePicker. panelSecond through panelEleventh use p2 to p11,
     * so the ordinal in each field name matches the ID number except for the first item.
     */
    @NonNull public final CommonMenuItem panelFirst;
    @NonNull public final CommonMenuItem panelSecond;
    @NonNull public final CommonMenuItem panelThird;
    @NonNull public final CommonMenuItem panelFourth;
    @NonNull public final CommonMenuItem panelFifth;
    @NonNull public final CommonMenuItem panelSixth;
    @NonNull public final CommonMenuItem panelSeventh;
    @NonNull public final CommonMenuItem panelEighth;
    @NonNull public final CommonMenuItem panelNinth;
    @NonNull public final CommonMenuItem panelTenth;
    @NonNull public final CommonMenuItem panelEleventh;

    /**
     * Eleven parameters share the CommonMenuItem type, so passing two in the wrong order compiles
     * without error and silently exchanges the fields. bind's call must keep this order.
     */
    private MenuPanelBinding2(@NonNull TintLinearLayout root, @NonNull CommonMenuGroup groupFirst,
                              @NonNull CommonMenuGroup groupSecond, @NonNull CommonMenuItem panelFirst,
                              @NonNull CommonMenuItem panelSecond, @NonNull CommonMenuItem panelThird,
                              @NonNull CommonMenuItem panelFourth, @NonNull CommonMenuItem panelFifth,
                              @NonNull CommonMenuItem panelSixth, @NonNull CommonMenuItem panelSeventh,
                              @NonNull CommonMenuItem panelEighth, @NonNull CommonMenuItem panelNinth,
                              @NonNull CommonMenuItem panelTenth, @NonNull CommonMenuItem panelEleventh) {
        // Each field is final and assigned exactly once, from the matching parameter.
        this.rootView = root; this.groupFirst = groupFirst; this.groupSecond = groupSecond;
        this.panelFirst = panelFirst; this.panelSecond = panelSecond; this.panelThird = panelThird;
        this.panelFourth = panelFourth; this.panelFifth = panelFifth; this.panelSixth = panelSixth;
        this.panelSeventh = panelSeventh; this.panelEighth = panelEighth; this.panelNinth = panelNinth;
        this.panelTenth = panelTenth; this.panelEleventh = panelEleventh;
    }

    @NonNull
    public static MenuPanelBinding2 bind(@NonNull View v) {
        int id;
        // id is set before each search so that _missing reports the ID that actually failed. The
        // groups are checked before any item.
        id = R.id.groupFirst3; CommonMenuGroup groupFirst = ViewBindings.findChildViewById(v , id); if(groupFirst == null) { return _missing(id, v); }
        id = R.id.groupSecond2; CommonMenuGroup groupSecond = ViewBindings.findChildViewById(v , id); if(groupSecond == null) { return _missing(id, v); }
        id = R.id.datePicker; CommonMenuItem panelFirst = ViewBindings.findChildViewById(v , id); if(panelFirst == null) { return _missing(id, v); }
        id = R.id.p2; CommonMenuItem panelSecond = ViewBindings.findChildViewById(v , id); if(panelSecond == null) { return _missing(id, v); }
        id = R.id.p3; CommonMenuItem panelThird = ViewBindings.findChildViewById(v , id); if(panelThird == null) { return _missing(id, v); }
        id = R.id.p4; CommonMenuItem panelFourth = ViewBindings.findChildViewById(v , id); if(panelFourth == null) { return _missing(id, v); }
        id = R.id.p5; CommonMenuItem panelFifth = ViewBindings.findChildViewById(v , id); if(panelFifth == null) { return _missing(id, v); }
        id = R.id.p6; CommonMenuItem panelSixth = ViewBindings.findChildViewById(v , id); if(panelSixth == null) { return _missing(id, v); }
        id = R.id.p7; CommonMenuItem panelSeventh = ViewBindings.findChildViewById(v , id); if(panelSeventh == null) { return _missing(id, v); }
        id = R.id.p8; CommonMenuItem panelEighth = ViewBindings.findChildViewById(v , id); if(panelEighth == null) { return _missing(id, v); }
        id = R.id.p9; CommonMenuItem panelNinth = ViewBindings.findChildViewById(v , id); if(panelNinth == null) { return _missing(id, v); }
        id = R.id.p10; CommonMenuItem panelTenth = ViewBindings.findChildViewById(v , id); if(panelTenth == null) { return _missing(id, v); }
        id = R.id.p11; CommonMenuItem panelEleventh = ViewBindings.findChildViewById(v , id); if(panelEleventh == null) { return _missing(id, v); }
        // The cast assumes the root is a TintLinearLayout; any other root class throws a
        // ClassCastException here, after every lookup has succeeded.
        return new MenuPanelBinding2((TintLinearLayout) v, groupFirst, groupSecond, panelFirst, panelSecond, panelThird, panelFourth, panelFifth, panelSixth, panelSeventh, panelEighth, panelNinth, panelTenth, panelEleventh);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static MenuPanelBinding2 _missing(int id, @NonNull View v) {
        // Converts the integer ID into its resource name for the message, then throws. No value is
        // ever returned.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
