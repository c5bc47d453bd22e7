/*
 * Binds R.layout.is_activity_island_join_auth, a ScrollView root, into a form made of join items,
 * question jump rows, two nested question bindings, a container LinearLayout and a RecyclerView
 * named jilu. Both inflate forms end in bind, which makes thirteen required lookups. Two of these
 * are include roots, wrapped by IslandQuestionBinding2.bind and IslandQuestionBinding.bind. bind
 * then passes everything to one constructor that stores each value in its matching field. The
 * lookup order differs from the constructor order, so ids and fields line up by the variables
 * passed, not by the sequence of lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.IsItemJoinIslandView;
import com.seldetia.app.island.ui.view.IsQuestionJumpView;

public final class ScrollFormBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final IsItemJoinIslandView item1;

    @NonNull
    public final IsItemJoinIslandView item2;

    @NonNull
    public final IsItemJoinIslandView item3;

    @NonNull
    public final IslandQuestionBinding2 item4;

    @NonNull
    public final IsItemJoinIslandView item5;

    @NonNull
    public final IslandQuestionBinding item6;

    @NonNull
    public final IsItemJoinIslandView item7;

    @NonNull
    public final IsItemJoinIslandView item8;

    @NonNull
    public final RecyclerView jilu;

    @NonNull
    public final IsQuestionJumpView jump1;

    @NonNull
    public final IsQuestionJumpView jump2;

    @NonNull
    public final IsQuestionJumpView jump3;
    private final ScrollView rootView;

    private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container, @NonNull IsItemJoinIslandView item1, @NonNull IsItemJoinIslandView item2, @NonNull IsItemJoinIslandView item3, @NonNull IslandQuestionBinding2 item4, @NonNull IsItemJoinIslandView item5, @NonNull IslandQuestionBinding item6, @NonNull IsItemJoinIslandView item7, @NonNull IsItemJoinIslandView item8, @NonNull RecyclerView jilu, @NonNull IsQuestionJumpView jump1, @NonNull IsQuestionJumpView jump2, @NonNull IsQuestionJumpView jump3) {
        this.rootView = rootView;
        this.container = container;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        this.item7 = item7;
        this.item8 = item8;
        this.jilu = jilu;
        this.jump1 = jump1;
        this.jump2 = jump2;
        this.jump3 = jump3;
    }
    @Override @NonNull public ScrollView getRoot() { return rootView; }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so no LayoutParams are generated for the root, and false leaves it
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added explicitly below. parent must be non-null whenever
        // attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.is_activity_island_join_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull android.view.View root) {
        // The three jump rows are resolved first, from ids child10, child11 and child12. They
        // become jump1, jump2 and jump3 even though they are the constructor's last three
        // arguments.
        IsQuestionJumpView child10 = (IsQuestionJumpView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child10);
        if (child10 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child10)));
        }
        IsQuestionJumpView child11 = (IsQuestionJumpView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child11);
        if (child11 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child11)));
        }
        IsQuestionJumpView child12 = (IsQuestionJumpView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child12);
        if (child12 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child12)));
        }
        // The ids item1 to item3 map straight to the fields item1 to item3.
        IsItemJoinIslandView child1 = (IsItemJoinIslandView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.item1);
        if (child1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.item1)));
        }
        IsItemJoinIslandView child2 = (IsItemJoinIslandView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.item2);
        if (child2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.item2)));
        }
        IsItemJoinIslandView child3 = (IsItemJoinIslandView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.item3);
        if (child3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.item3)));
        }
        // child4 is an include root. IslandQuestionBinding2.bind runs on it at once, so a failure
        // inside the include is thrown before item4 and the later ids are looked up.
        View child4 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child4);
        if (child4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child4)));
        }
        IslandQuestionBinding2 binding4 = IslandQuestionBinding2.bind(child4);
        // The view with id item4 becomes the item5 field, because the nested binding above fills
        // item4.
        IsItemJoinIslandView child5 = (IsItemJoinIslandView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.item4);
        if (child5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.item4)));
        }
        View child6 = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child6);
        if (child6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child6)));
        }
        // The include under child6 follows the same pattern, wrapped by IslandQuestionBinding and
        // stored as item6.
        IslandQuestionBinding binding6 = IslandQuestionBinding.bind(child6);
        // The views with ids child7 and child8 become the fields item7 and item8.
        IsItemJoinIslandView child7 = (IsItemJoinIslandView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child7);
        if (child7 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child7)));
        }
        IsItemJoinIslandView child8 = (IsItemJoinIslandView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child8);
        if (child8 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child8)));
        }
        // container is looked up by id child04 near the end, although it is the constructor's
        // second argument.
        LinearLayout child0 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child04);
        if (child0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child04)));
        }
        // jilu comes from id child9 and must be a RecyclerView or a subclass of it.
        RecyclerView child9 = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child9);
        if (child9 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child9)));
        }
        // Worked mapping: the fifth argument, binding4, lands in item4, and the sixth, child5 from
        // id item4, lands in item5. The root cast to ScrollView happens only after all thirteen
        // lookups succeed.
        return new ScrollFormBinding((ScrollView) root, child0, child1, child2, child3, binding4, child5, binding6, child7, child8, child9, child10, child11, child12);
    }
}
