/*
 * Checks the row binding of IsPunishmentPublicityListAdapter by attaching it to a real
 * RecyclerView and reading the views of the first two laid-out rows. One entry carries reasons and
 * time left, and the other has neither, so both the shown and the hidden state of the reason and
 * countdown views are covered.
 */
package com.seldetia.app.island.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.island.IsPunishmentPublicityEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The punishment publicity list (IsPunishmentPublicityActivity) bound into a RecyclerView. */
@RunWith(RobolectricTestRunner.class)
public class IsPunishmentPublicityListAdapterTest {

    @Test
    public void rowsShowTheRestrictionReasonsAndRemainingTime() {
        // The first entry has 3,725,000 ms left and two reasons. The second has 0 ms and a null
        // reason list, which is the empty case the second row asserts on.
        IsPunishmentPublicityListAdapter adapter = new IsPunishmentPublicityListAdapter(new ArrayList<>(Arrays.asList(
                entry(1, 3_725_000L, Arrays.asList("spam", "ads")),
                entry(2, 0L, null))));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // A RecyclerView creates and binds no child rows until it is measured and laid out.
        // Measuring with zero specs and laying out at 1080x1920 gives room for both rows, so
        // getChildAt(0) and getChildAt(1) are not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        View first = list.getChildAt(0);
        assertEquals("muted 1", text(first, R.id.tv_content));
        // The reasons are joined with "、" after the "原因：" prefix, in list order.
        assertEquals("原因：spam、ads", text(first, R.id.tv_punishment_reason));
        // 3,725,000 ms is 3,725 s, which is 1 h, 2 min and 5 s, so it is shown zero-padded as
        // 01:02:05.
        assertEquals("01:02:05", text(first, R.id.tvCountdown));

        // No reasons hide the reason row; nothing left shows a zero countdown, hidden.
        View second = list.getChildAt(1);
        assertEquals(View.GONE, second.findViewById(R.id.tv_punishment_reason).getVisibility());
        assertEquals("00:00:00", text(second, R.id.tvCountdown));
        assertEquals(View.GONE, second.findViewById(R.id.tvCountdown).getVisibility());
        // Cancels the adapter's timers at the end, so the countdowns the bound rows show do not
        // keep running after the test.
        adapter.cancelAllTimers();
    }

    private static IsPunishmentPublicityEntity entry(int id, long remainMs, java.util.List<String> reasons) {
        // Builds an entity with the remaining time as the tenth argument, the reasons as the
        // twelfth and "muted " plus the id as the shown content. The remaining arguments are fixed
        // values that the assertions never read.
        return new IsPunishmentPublicityEntity("", 0L, 1, id, 7, 0, "", 1, null, remainMs, 1, reasons, "muted " + id);
    }

    /**
     * Casts the found view to TextView, so the id must name a TextView inside that row, or the
     * call throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
