/*
 * Feeds three kinds of link to the default link handler and checks the intent each one starts. A
 * post link opens post detail with its id, and an island link with an invite code opens the island
 * home and stores the code with the router. Any other URL opens a web page with the URL unchanged.
 * The second test checks formatDateTime: zero gives an empty string, today and yesterday get word
 * prefixes, older times get a full date, and the flag drops the year.
 */
package com.seldetia.app.island.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.seldetia.app.ScreenSteps;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.island.IslandSteps;
import com.seldetia.app.island.ui.activity.island.IslandHomeActivity;
import com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity;
import com.seldetia.app.ui.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Links tapped in chat and posts, and the time labels of the island lists. */
@RunWith(RobolectricTestRunner.class)
public class IslandLinkHelperTest {

    @Test
    public void linksOpenThePostTheInvitingIslandOrAWebPage() throws Exception {
        ScreenSteps.signIn("13900001011");
        long islandId = IslandSteps.island("Atoll").id;
        // The links are followed as a second account, not as the island's creator.
        ScreenSteps.signIn("13900001012");
        Activity activity = ScreenSteps.host();

        IslandLinkHelper.handleLinkDefault(activity, "https://site.example/p/123");
        Intent post = ScreenSteps.started(IsPostDetailV2Activity.class);
        assertEquals(123L, post.getLongExtra("is_post_article_id", 0));
        // The article id, 123 here, comes from the link's path.
        assertEquals(1, post.getIntExtra("extra_jump_type", -1));

        IslandLinkHelper.handleLinkDefault(activity, "https://site.example/i?id=" + islandId + "&inv=k7");
        Intent home = ScreenSteps.started(IslandHomeActivity.class);
        assertEquals(islandId, home.getLongExtra("is_island_id", 0));
        // The router keys the invite code by the island id as a string.
        assertEquals("k7", DeepLinkRouter.getInstance().getInviteCode(String.valueOf(islandId)));

        IslandLinkHelper.handleLinkDefault(activity, "https://example.org/Page?a=1");
        assertEquals("https://example.org/Page?a=1", ScreenSteps.started(WebPageActivity.class).getStringExtra("url"));
    }

    @Test
    public void timesShowTodayYesterdayOrTheYear() {
        // day is 86,400,000 milliseconds.
        long now = System.currentTimeMillis(), day = 24 * 3600_000L;
        assertEquals("", IslandLinkHelper.formatDateTime(0L));
        assertTrue(IslandLinkHelper.formatDateTime(now).startsWith("今天 "));
        String yesterday = IslandLinkHelper.formatDateTime(now - day);
        // A day earlier may show either with the yesterday prefix or as a full date with the year,
        // so both forms are accepted.
        assertTrue(yesterday, yesterday.startsWith("昨天 ") || yesterday.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Going 400 days back always lands in an earlier calendar year, so the pattern with the
        // year applies.
        long lastYear = now - 400 * day;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(lastYear)),
                IslandLinkHelper.formatDateTime(lastYear));
        // With the second argument true, the year is left out.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(lastYear)),
                IslandLinkHelper.formatDateTime(lastYear, true));
    }
}
