/*
 * Inflates view-binding and data-binding classes under Robolectric and checks that the views they
 * expose sit where their layouts put them. The final test scans the compiled package for every
 * Binding class, picks a static inflate method by rank or falls back to bind(View) on a layout
 * named in BOUND_BY_SCREENS, then also builds each MAPPED layout through DataBindingUtil; failures
 * are collected rather than thrown so one run reports all of them.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldetia.app.R;
import com.seldetia.app.ScreenSteps;
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAuthority;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One binding per part: include (b1, b4), data binding (b2), merge (b3); then every binding of b1-b4 in the build. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * A LayoutInflater over the application with AppCompat's light theme, shared by the first four
     * tests; the last one uses an activity instead.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));

    @Test
    public void includedHeaderAndFooterAreBoundThroughTheirOwnBindings() {
        ContentListBinding b = ContentListBinding.inflate(inflater, null, false);
        assertEquals(R.id.list_header, b.header.getRoot().getId());
        // The included header's root is a direct child of the outer root, and its title sits
        // directly in that header.
        assertSame(b.getRoot(), b.header.getRoot().getParent());
        assertSame(b.header.getRoot(), b.header.titleText.getParent());
        assertSame(b.getRoot(), b.footer.getRoot().getParent());
        assertSame(b.getRoot(), b.list.getParent());
    }

    @Test
    public void dataBindingFillsTheViewsFromTheVariable() {
        // Built as the app's mapper builds it for item_rv_authorities.
        IslandAuthorityBinding b = new IslandAuthorityBinding(null,
                inflater.inflate(R.layout.item_rv_authorities, null, false));
        b.setAuthority(new IslandGeneralNftAccountAuthority("Owner", "Holds the key"));
        // Data binding applies a set variable on a later frame; executePendingBindings runs it now
        // so the texts can be read.
        b.executePendingBindings();
        assertEquals("Owner", b.textTitle.getText().toString());
        assertEquals("Holds the key", b.textSubtitle.getText().toString());
    }

    @Test
    public void mergeLayoutIsBoundOnTheParent() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        RecyclerListBinding9 b = RecyclerListBinding9.inflate(inflater, parent);
        // A merge layout has no root of its own, so its inflate takes the parent and the binding's
        // root is that parent.
        assertSame(parent, b.getRoot());
        assertSame(parent, b.listView.getParent());
    }

    @Test
    public void includeIsBoundAndAMissingViewIsNamed() {
        UserCardBinding2 b = UserCardBinding2.inflate(inflater, null, false);
        assertEquals(R.id.include_info, b.includeInfo.getRoot().getId());
        assertSame(b.includeInfo.getRoot(), b.includeInfo.nameText.getParent());
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> UserCardBinding2.bind(new FrameLayout(inflater.getContext())));
        // Binding to an empty FrameLayout fails on the first missing view, and the message ends
        // with that view's id name.
        assertTrue(e.getMessage(), e.getMessage().endsWith("id/cl_user_card"));
    }

    /** b1-b4: every binding class in the build inflates (or binds) its layout in the app's theme. */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context ctx = ScreenSteps.host(); // an activity in the app's theme: some views need one
        LayoutInflater inf = LayoutInflater.from(ctx);
        Set<String> names = new TreeSet<>();
        // Lists class files in every classpath directory for the package; the pattern matches
        // names such as CardTextBinding.class or MenuListBinding3.class and leaves out nested
        // classes, whose names carry a dollar sign.
        for (URL u : Collections.list(getClass().getClassLoader().getResources("app/ui/binding"))) {
            for (String f : new File(u.toURI()).list()) if (f.matches("\\w+Binding\\d*\\.class")) names.add(f);
        }
        Map<String, String> bound = new HashMap<>();
        // Turns each entry into class name to layout: MenuList3=menu_list3 maps MenuListBinding3
        // to menu_list3, and BannerTab=banner_tab maps BannerTabBinding, the digits being empty.
        for (String e : BOUND_BY_SCREENS.split(" ")) bound.put(e.split("=")[0].replaceAll("(\\d*)$", "Binding$1"), e.split("=")[1]);
        List<String> failures = new ArrayList<>();
        int done = 0;
        for (String f : names) {
            // Drops the six-character .class suffix to get the class name.
            Class<?> c = Class.forName("app.ui.binding." + f.substring(0, f.length() - 6));
            Method m = inflater(c);
            String layout = bound.get(c.getSimpleName());
            // A class with no usable inflate and no listed layout is skipped, and is neither
            // counted nor failed.
            if (m == null && layout == null) continue;
            // Without an inflate method the call is bind(View), taking one argument.
            Object[] args = new Object[m == null ? 1 : m.getParameterCount()];
            Class<?>[] types = m == null ? new Class<?>[] {View.class} : m.getParameterTypes();
            try {
                for (int k = 0; k < args.length; k++) {
                    // Fills each parameter by type: the activity's inflater, a fresh FrameLayout
                    // as parent, false for attach, or the named layout inflated with no parent;
                    // any other type gets null.
                    args[k] = types[k] == LayoutInflater.class ? inf : types[k] == ViewGroup.class ? new FrameLayout(ctx)
                            : types[k] == boolean.class ? false : types[k] == View.class ? inf.inflate(
                            ctx.getResources().getIdentifier(layout, "layout", ctx.getPackageName()), null) : null;
                }
                (m != null ? m : c.getMethod("bind", View.class)).invoke(null, args);
                done++;
            } catch (Exception e) {
                // Invocation wraps what the binding threw in an InvocationTargetException; walking
                // to the deepest cause reports the actual error.
                Throwable t = e;
                while (t.getCause() != null) t = t.getCause();
                // Reads, for example, ToolbarBinding.bind(toolbar): followed by that error.
                failures.add(c.getSimpleName() + (m == null ? ".bind(" + layout + ")" : "." + m.getName()) + ": " + t);
            }
        }
        // Data-binding layouts go through the generated mapper instead; a null result means the
        // mapper has no binding for that layout.
        for (String layout : MAPPED.split(" ")) {
            ViewDataBinding b = DataBindingUtil.inflate(inf,
                    ctx.getResources().getIdentifier(layout, "layout", ctx.getPackageName()), new FrameLayout(ctx), false);
            if (b == null) failures.add(layout + ": no binding from the mapper");
            else done++;
        }
        // A floor on successes, so a scan that finds few classes cannot pass just because nothing
        // failed.
        assertTrue(done + " of " + names.size() + " bindings reached", done > 350);
        assertTrue(failures.size() + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** bind(view)-only bindings, on the layout their screen inflates (class name less "Binding" = layout name). */
    private static final String BOUND_BY_SCREENS = "BannerTab=banner_tab CardSummary=is_frag_text_channel_simple CardText=card_text "
            + "CardTitle=activity_business_cooperation ContentText=content_text Dashboard=activity_is_health_score "
            + "DetailHeader=detail_header EditForm=edit_form Frame2=layout_artificial_channel "
            + "FriendCardDetail=activity_friend_card_detail ImageRecycler=is_activity_island_mould_list "
            + "IslandSharePoster=activity_generate_picture ListLayout=is_activity_island_permission "
            + "ListPanel2=list_panel2 ListWithHeader=activity_is_invite_rank Loading=activity_any_web "
            + "MaxHeightList5=max_height_list MenuGroup=activity_channel_subscribe_option MenuList3=menu_list3 "
            + "MenuPanel2=activity_friend_card_basic_edit MultiImageItem=layout_multi_image_item "
            + "PickerDialog=activity_is_invite_reward_set PieProgress=activity_function_gifts_mgr "
            + "Profile=activity_account_verified ProfileEdit3=activity_general_nft_account_connect "
            + "ProfileHeader2=fragment_fc_edit_sex ProfileHeader4=activity_group_account "
            + "ProfileMenu3=activity_is_invite_manager ProfileMenu4=is_activity_is_channel_create_v2 "
            + "ProgressPager=activity_friend_card_edit RecyclerList10=recycler_list10 "
            + "RecyclerList6=activity_island_list RecyclerList8=activity_is_manage_log "
            + "RecyclerTab=activity_is_manage_log_filter RefreshList=activity_is_punishmen_publictity "
            + "ScrollRefresh=scroll_refresh SearchBar4=is_activity_is_channel_change_link_address "
            + "SearchResults=search_results SharePoster=activity_generate_picture_channel_subscribe "
            + "StatusCard=status_card SwitchRow=switch_row TabBar=activity_function_notice "
            + "TabPager2=activity_friend_card_tag_edit TintLinearList=tint_linear_list "
            + "TintThreePanel=tint_three_panel Toolbar=toolbar UserCard=activity_transfer_to_group_owner "
            + "VerifyCode2=verify_code2 VerifyCode3=activity_youth_mode_set_password "
            + "VoiceChannel=voice_channel_fragment VoiceEntrance=voice_entrance Wallet=activity_nft_connect_wallet";

    /** Data-binding layouts the app's DataBinderMapperImpl builds. */
    private static final String MAPPED = "is_channel_item_rv_sort is_item_rv_punish_select is_rv_item_channel_type "
            + "is_rv_item_mute_layout item_rv_authorities item_rv_wallet item_rv_wallet2 item_rv_wallet_bind_address "
            + "msgcard_paragraph_item";

    /** inflate(LayoutInflater, ViewGroup, boolean), else the merge form, else another inflate* the class offers. */
    private static Method inflater(Class<?> c) {
        Method best = null;
        for (Method m : c.getDeclaredMethods()) {
            Class<?>[] p = m.getParameterTypes();
            // Only static inflate methods whose first two parameters are LayoutInflater and
            // ViewGroup qualify, so a one-argument inflate(LayoutInflater) is never picked; among
            // them the lowest rank wins, and a tie keeps the one met first.
            if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("inflate") && p.length >= 2
                    && p[0] == LayoutInflater.class && p[1] == ViewGroup.class && (best == null || rank(m) < rank(best))) best = m;
        }
        return best;
    }

    private static int rank(Method m) {
        // Rank 1 is inflate(LayoutInflater, ViewGroup, boolean), rank 2 any other method named
        // exactly inflate, such as the merge form inflate(LayoutInflater, ViewGroup), and rank 3
        // any other inflate-prefixed name.
        return !m.getName().equals("inflate") ? 3 : m.getParameterCount() == 3 && m.getParameterTypes()[2] == boolean.class ? 1 : 2;
    }
}
