/*
 * Binds a settings menu rooted in a TintLinearLayout. bind requires two CommonMenuGroup views and
 * seven CommonMenuItem views, found in that order, and throws through _missing at the first
 * missing ID. The constructor keeps the seven items as named fields and only checks that the
 * groups were present.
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
public final class SettingsMenuBinding2 implements ViewBinding {
    @NonNull @Override public TintLinearLayout getRoot() { return rootView; }

    @NonNull private final TintLinearLayout rootView;
    /**
     * The fields map by position: m1 is accountSettings, m2 accountManagement, m3 privacyInfo, m4
     * dataManagement, m5 queryVersion, m6 feedbackSuggestion and m7 aboutApp.
     */
    @NonNull public final CommonMenuItem accountSettings;
    @NonNull public final CommonMenuItem accountManagement;
    @NonNull public final CommonMenuItem privacyInfo;
    @NonNull public final CommonMenuItem dataManagement;
    @NonNull public final CommonMenuItem queryVersion;
    @NonNull public final CommonMenuItem feedbackSuggestion;
    @NonNull public final CommonMenuItem aboutApp;

    /**
     * grpA and grpB are taken but never stored. The items are assigned by position, so reordering
     * the m parameters changes which view each named field refers to.
     */
    private SettingsMenuBinding2(@NonNull TintLinearLayout root, @NonNull CommonMenuGroup grpA,
                                 @NonNull CommonMenuGroup grpB, @NonNull CommonMenuItem m1,
                                 @NonNull CommonMenuItem m2, @NonNull CommonMenuItem m3,
                                 @NonNull CommonMenuItem m4, @NonNull CommonMenuItem m5,
                                 @NonNull CommonMenuItem m6, @NonNull CommonMenuItem m7) {
        this.rootView = root;
        this.accountSettings = m1; this.accountManagement = m2; this.privacyInfo = m3;
        this.dataManagement = m4; this.queryVersion = m5; this.feedbackSuggestion = m6;
        this.aboutApp = m7;
    }

    @NonNull
    public static SettingsMenuBinding2 bind(@NonNull View v) {
        int id;
        // The first group comes from the ID group2, and the second from grpB.
        id = R.id.group2; CommonMenuGroup grpA = ViewBindings.findChildViewById(v , id); if(grpA == null) { return _missing(id, v); }
        id = R.id.grpB; CommonMenuGroup grpB = ViewBindings.findChildViewById(v , id); if(grpB == null) { return _missing(id, v); }
        // The seven items are looked up under m1 to m7 in ascending order, so the lowest-numbered
        // missing item is the one reported.
        id = R.id.m1; CommonMenuItem m1 = ViewBindings.findChildViewById(v , id); if(m1 == null) { return _missing(id, v); }
        id = R.id.m2; CommonMenuItem m2 = ViewBindings.findChildViewById(v , id); if(m2 == null) { return _missing(id, v); }
        id = R.id.m3; CommonMenuItem m3 = ViewBindings.findChildViewById(v , id); if(m3 == null) { return _missing(id, v); }
        id = R.id.m4; CommonMenuItem m4 = ViewBindings.findChildViewById(v , id); if(m4 == null) { return _missing(id, v); }
        id = R.id.m5; CommonMenuItem m5 = ViewBindings.findChildViewById(v , id); if(m5 == null) { return _missing(id, v); }
        id = R.id.m6; CommonMenuItem m6 = ViewBindings.findChildViewById(v , id); if(m6 == null) { return _missing(id, v); }
        id = R.id.m7; CommonMenuItem m7 = ViewBindings.findChildViewById(v , id); if(m7 == null) { return _missing(id, v); }
        // The root cast needs a TintLinearLayout and runs only after all nine lookups have
        // succeeded.
        return new SettingsMenuBinding2((TintLinearLayout) v, grpA, grpB, m1, m2, m3, m4, m5, m6, m7);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static SettingsMenuBinding2 _missing(int id, @NonNull View v) {
        // Converts the integer ID into its resource name for the exception message. This method
        // never returns.
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
