/*
 * Binds a layout rooted in a TintConstraintLayout that holds a nested title bar and a
 * RecyclerView. bind finds the title bar's root under llContainer and builds a TitleBarBinding
 * from it before it looks up recyclerView8. Any exception from the nested bind therefore stops the
 * whole bind first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;

/** view binding object */
public final class RecyclerPanelBinding2 implements ViewBinding {
    @NonNull @Override public TintConstraintLayout getRoot() { return rootView; }

    @NonNull private final TintConstraintLayout rootView;
    /**
     * Holds the nested binding, not a plain view. It was built from the view found under
     * llContainer.
     */
    @NonNull public final TitleBarBinding titleBar;
    @NonNull public final RecyclerView recyclerPanel;

    private RecyclerPanelBinding2(@NonNull TintConstraintLayout rootView, @NonNull TitleBarBinding titleBar,
                                  @NonNull RecyclerView recyclerPanel) {
        this.rootView = rootView; this.titleBar = titleBar; this.recyclerPanel = recyclerPanel;
    }

    @NonNull
    public static RecyclerPanelBinding2 bind(@NonNull View view) {
        // id is declared here and reused for the second lookup so that _missing always reports the
        // ID most recently searched.
        int id = R.id.llContainer; View titleBar = ViewBindings.findChildViewById(view , id); if(titleBar == null) { return _missing(id, view); }
        TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);

        // The RecyclerView is looked up under recyclerView8 and exposed as recyclerPanel.
        id = R.id.recyclerView8; RecyclerView recyclerPanel = ViewBindings.findChildViewById(view , id); if(recyclerPanel == null) { return _missing(id, view); }
        // The cast requires the root to be a TintConstraintLayout.
        return new RecyclerPanelBinding2((TintConstraintLayout) view, titleBarBinding, recyclerPanel);
    }

    /** Always throws; typed as the binding so callers can return it. */
    @NonNull
    private static RecyclerPanelBinding2 _missing(int id, @NonNull View v) {
        String resourceName = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
