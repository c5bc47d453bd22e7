package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountAuthority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One binding per part: include (b1, b4), data binding (b2), merge (b3). */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light));

    @Test
    public void includedHeaderAndFooterAreBoundThroughTheirOwnBindings() {
        ContentListBinding b = ContentListBinding.inflate(inflater, null, false);
        assertEquals(R.id.list_header, b.header.getRoot().getId());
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
        b.executePendingBindings();
        assertEquals("Owner", b.textTitle.getText().toString());
        assertEquals("Holds the key", b.textSubtitle.getText().toString());
    }

    @Test
    public void mergeLayoutIsBoundOnTheParent() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        RecyclerListBinding9 b = RecyclerListBinding9.inflate(inflater, parent);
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
        assertTrue(e.getMessage(), e.getMessage().endsWith("id/cl_user_card"));
    }
}
