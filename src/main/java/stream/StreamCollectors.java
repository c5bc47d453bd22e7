package stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;

/**
 * Collectors for ListStream.collect.
 */
public final class StreamCollectors {

    private StreamCollectors() {
    }

    public static <T> Collector<T, ?, List<T>> toList() {
        return Collectors.toCollection(ArrayList::new);
    }

    /** Keyed by keyMapper; of two items with the same key the later one is kept. */
    public static <T, K, V> Collector<T, ?, Map<K, V>> toMap(Function<? super T, ? extends K> keyMapper,
                                                            Function<? super T, ? extends V> valueMapper) {
        return Collectors.toMap(keyMapper, valueMapper, (first, second) -> second, HashMap::new);
    }

    /** Keyed by keyMapper; two items with the same key are merged by mergeFunction. */
    public static <T, K, V> Collector<T, ?, Map<K, V>> toMap(Function<? super T, ? extends K> keyMapper,
                                                            Function<? super T, ? extends V> valueMapper,
                                                            java.util.function.BinaryOperator<V> mergeFunction) {
        return Collectors.toMap(keyMapper, valueMapper, mergeFunction, HashMap::new);
    }
}
