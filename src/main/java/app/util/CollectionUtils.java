/*
 * Formats a collection or map as one line, "[size=N: a,b,c]", built from each non-null element's
 * toString. Null or empty input gives "".
 */
package app.util;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
    /**
     * 输出集合中的对象描述
     */
    public static <T> String describeCollection(Collection<T> list) {
        String result = "";
        if (list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("[size=").append(list.size()).append(": ");
            // Null elements are skipped but still counted in the size: [x, null] gives "[size=2:
            // x]". With only nulls, no comma is added, and the result is "[size=2: ]".
            for (T item : list) {
                if (item != null) {
                    sb.append(item.toString()).append(",");
                }
            }
            // The last comma found is always the separator added after the final non-null element,
            // so removing it leaves no trailing comma.
            int index = sb.lastIndexOf(",");
            if (-1 != index) {
                sb.deleteCharAt(index);
            }
            sb.append("]");
            result = sb.toString();
        }
        return result;
    }

    /**
     * 输出map对象的描述
     */
    public static <K, V> String describeMap(Map<K, V> map) {
        String result = "";
        if (map != null && !map.isEmpty()) {
            // Map entries are formatted by the entry set's own toString, one per element.
            result = describeCollection(map.entrySet());
        }
        return result;
    }
}
