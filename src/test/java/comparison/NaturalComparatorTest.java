/*
 * Checks the helpers of ComparisonUtilsKt: naturalOrder sorts strings ascending and its reversed
 * form descending, and compareNullable orders null before any value and treats two nulls as equal.
 */
package comparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class NaturalComparatorTest {
    @Test
    public void sortsInNaturalOrderAndReversesToTheSharedReverse() {
        Comparator<String> order = ComparisonUtilsKt.naturalOrder();
        List<String> list = new ArrayList<>(Arrays.asList("c", "a", "b"));
        list.sort(order);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        list.sort(order.reversed());
        assertEquals(Arrays.asList("c", "b", "a"), list);
        // assertSame checks identity: reversing twice must give back the very comparator object,
        // not an equal copy.
        assertSame(order, order.reversed().reversed());
    }

    @Test
    public void nullsComeFirst() {
        List<Integer> list = new ArrayList<>(Arrays.asList(2, null, 1));
        list.sort(ComparisonUtilsKt::compareNullable);
        assertEquals(Arrays.asList(null, 1, 2), list);
        assertEquals(0, ComparisonUtilsKt.compareNullable((Integer) null, null));
    }
}
