/*
 * Binds R.layout.ac_activity_hb_exchange, whose root is a LinearLayout, and exposes a cover image,
 * two RecyclerViews and an AcTextView title. bind looks up eight required descendants in a fixed
 * order and throws on the first one absent, so the layout must contain all eight ids for binding
 * to succeed. inflate takes an explicit parent or, through the one-argument form, none at all, and
 * both routes end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.ac.ui.view.AcTextView;
import com.seldetia.app.data.R;

public final class ListPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ImageView iconCover;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RecyclerView recyclerviewList;

    @NonNull
    public final AcTextView titletv;
    private final LinearLayout rootView;

    private ListPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconCover, @NonNull RecyclerView recyclerview, @NonNull RecyclerView recyclerviewList, @NonNull TextView textView, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull AcTextView titletv, @NonNull LinearLayout linear) {
        this.rootView = rootView;
        this.iconCover = iconCover;
        this.recyclerview = recyclerview;
        this.recyclerviewList = recyclerviewList;
        this.titletv = titletv;
    }
    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means no LayoutParams are generated for the root, and false keeps it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout params during inflation. A non-null parent is needed
        // when attachToParent is true, because addView is called on it.
        android.view.View root = inflater.inflate(R.layout.ac_activity_hb_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull android.view.View root) {
        // Fields follow these positions, not the id names: iconCover comes from child03,
        // recyclerview from child14 and recyclerviewList from child23.
        ImageView iconCover = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child03);
        if (iconCover == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child03)));
        }
        RecyclerView recyclerview = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child14);
        if (recyclerview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child14)));
        }
        RecyclerView recyclerviewList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child23);
        if (recyclerviewList == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child23)));
        }
        // The three TextViews come from the ids child3, child43 and child5. Each must exist and be
        // a TextView or a subclass of it, or binding throws.
        TextView child3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child3);
        if (child3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child3)));
        }
        TextView child4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child43);
        if (child4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child43)));
        }
        TextView child5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child5);
        if (child5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child5)));
        }
        // titletv is looked up by tv_title and cast to AcTextView. A view of another class under
        // that id fails with ClassCastException rather than a NullPointerException.
        AcTextView titletv = (AcTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_title);
        if (titletv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_title)));
        }
        // bottomLayout5 is the last required lookup. If it is the only id missing, all seven
        // earlier lookups still succeed before the exception names it.
        LinearLayout linear = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bottomLayout5);
        if (linear == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.bottomLayout5)));
        }
        // titletv receives the AcTextView. The three TextViews and the inner LinearLayout
        // are passed in but not assigned by the constructor.
        return new ListPanelBinding((LinearLayout) root, iconCover, recyclerview, recyclerviewList, child3, child4, child5, titletv, linear);
    }
}
