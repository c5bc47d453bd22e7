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
    @NonNull @Override public TintLinearLayout getRoot() { return rootView; }

    @NonNull private final TintLinearLayout rootView;
    @NonNull public final CommonMenuGroup groupFirst;
    @NonNull public final CommonMenuGroup groupSecond;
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
     * Arguments are positional and eleven of them share one type, so swapping two items still
     * compiles but puts the wrong view behind a panel field.
     */
    private MenuPanelBinding2(@NonNull TintLinearLayout root, @NonNull CommonMenuGroup grpA,
                              @NonNull CommonMenuGroup grpB, @NonNull CommonMenuItem p1,
                              @NonNull CommonMenuItem p2, @NonNull CommonMenuItem p3,
                              @NonNull CommonMenuItem p4, @NonNull CommonMenuItem p5,
                              @NonNull CommonMenuItem p6, @NonNull CommonMenuItem p7,
                              @NonNull CommonMenuItem p8, @NonNull CommonMenuItem p9,
                              @NonNull CommonMenuItem p10, @NonNull CommonMenuItem p11) {
        this.rootView = root; this.groupFirst = grpA; this.groupSecond = grpB;
        this.panelFirst = p1; this.panelSecond = p2; this.panelThird = p3;
        this.panelFourth = p4; this.panelFifth = p5; this.panelSixth = p6;
        this.panelSeventh = p7; this.panelEighth = p8; this.panelNinth = p9;
        this.panelTenth = p10; this.panelEleventh = p11;
    }

    @NonNull
    public static MenuPanelBinding2 bind(@NonNull View v) {
        int id;
        // All thirteen children are required. The first id not found below v ends the bind through
        // _missing, and no later lookup runs.
        id = R.id.groupFirst3; CommonMenuGroup grpA = ViewBindings.findChildViewById(v , id); if(grpA == null) { return _missing(id, v); }
        id = R.id.groupSecond2; CommonMenuGroup grpB = ViewBindings.findChildViewById(v , id); if(grpB == null) { return _missing(id, v); }
        // Each lookup is independent of the others. Reordering these lines only changes which
        // missing view is reported first; the constructor call decides which field each view lands
        // in.
        id = R.id.datePicker; CommonMenuItem p1 = ViewBindings.findChildViewById(v , id); if(p1 == null) { return _missing(id, v); }
        id = R.id.p2; CommonMenuItem p2 = ViewBindings.findChildViewById(v , id); if(p2 == null) { return _missing(id, v); }
        id = R.id.p3; CommonMenuItem p3 = ViewBindings.findChildViewById(v , id); if(p3 == null) { return _missing(id, v); }
        id = R.id.p4; CommonMenuItem p4 = ViewBindings.findChildViewById(v , id); if(p4 == null) { return _missing(id, v); }
        id = R.id.p5; CommonMenuItem p5 = ViewBindings.findChildViewById(v , id); if(p5 == null) { return _missing(id, v); }
        id = R.id.p6; CommonMenuItem p6 = ViewBindings.findChildViewById(v , id); if(p6 == null) { return _missing(id, v); }
        id = R.id.p7; CommonMenuItem p7 = ViewBindings.findChildViewById(v , id); if(p7 == null) { return _missing(id, v); }
        id = R.id.p8; CommonMenuItem p8 = ViewBindings.findChildViewById(v , id); if(p8 == null) { return _missing(id, v); }
        id = R.id.p9; CommonMenuItem p9 = ViewBindings.findChildViewById(v , id); if(p9 == null) { return _missing(id, v); }
        id = R.id.p10; CommonMenuItem p10 = ViewBindings.findChildViewById(v , id); if(p10 == null) { return _missing(id, v); }
        id = R.id.p11; CommonMenuItem p11 = ViewBindings.findChildViewById(v , id); if(p11 == null) { return _missing(id, v); }
        // Throws ClassCastException unless the layout's root is a TintLinearLayout.
        return new MenuPanelBinding2((TintLinearLayout) v, grpA, grpB, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static MenuPanelBinding2 _missing(int id, @NonNull View v) {
        // If the id is unknown to these resources, getResourceName throws
        // Resources.NotFoundException, and that exception surfaces instead of the
        // NullPointerException.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
