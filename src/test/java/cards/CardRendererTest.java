/*
 * Renders a parsed card with four components into a TintLinearLayout through
 * CardRenderer.renderComponents and checks the text of the views it adds.
 */
package cards;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.blankj.utilcode.util.GsonUtils;
import com.seldetia.app.R;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.data.entity.channel.CardMessageEntity;
import com.seldetia.app.island.vo.ChannelCmtVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A bot's card message in a channel row: each component becomes one view, in order. */
@RunWith(RobolectricTestRunner.class)
public class CardRendererTest {

    @Test
    public void textComponentsShowTheirTextAndUnknownTypesSayWhatIsUnsupported() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        // The theme is set before setup runs onCreate, so views built from this activity resolve
        // AppTheme's attributes.
        AppCompatActivity activity = controller.setup().get();
        // The components are a plain-text header, a section whose text type is rich, a divider,
        // and a poll type with no content.
        CardMessageEntity card = GsonUtils.fromJson("{\"type\":\"card\",\"title\":\"Poll\",\"theme\":\"green\",\"components\":["
                + "{\"type\":\"header\",\"text\":{\"type\":\"plain-text\",\"content\":\"Vote now\"}},"
                + "{\"type\":\"section\",\"text\":{\"type\":\"rich\",\"content\":\"body\"}},"
                + "{\"type\":\"divider\"},{\"type\":\"poll\"}]}", CardMessageEntity.class);
        TintLinearLayout container = new TintLinearLayout(activity);

        CardRenderer.renderComponents(new View(activity), container, card, activity, new MdTextHandler(activity), new ChannelCmtVO());

        assertEquals(4, container.getChildCount());
        assertEquals("Vote now", ((TextView) container.getChildAt(0)).getText().toString());
        // A section whose text is not plain-text shows its content prefixed with the type it got.
        assertEquals("[类型不对: rich] body", ((TextView) container.getChildAt(1)).getText().toString());
        // The third view, the divider, is not checked; the unknown poll type falls back to the
        // not-supported string.
        assertEquals(activity.getString(R.string.dodo_msg_type_not_support),
                ((TextView) container.getChildAt(3)).getText().toString());
    }
}
