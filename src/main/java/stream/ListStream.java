package stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import predicate.Filter;

/**
 * A pipeline over a list or an array: filter and map the items, then list, collect or find them.
 * A null list or array is taken as empty.
 */
public final class ListStream<T> {

    private final Stream<T> stream;

    private ListStream(Stream<T> stream) {
        this.stream = stream;
    }

    public static <T> ListStream<T> of(Collection<? extends T> items) {
        return new ListStream<>(items == null ? Stream.empty() : new ArrayList<T>(items).stream());
    }

    /** The entries of the map. */
    public static <K, V> ListStream<java.util.Map.Entry<K, V>> of(java.util.Map<K, V> map) {
        return of(map == null ? null : map.entrySet());
    }

    @SafeVarargs
    public static <T> ListStream<T> ofArray(T... items) {
        return new ListStream<>(items == null ? Stream.empty() : Arrays.stream(items));
    }

    /** The whole numbers from start up to, not including, end. */
    public static ListStream<Integer> range(int start, int end) {
        return new ListStream<>(java.util.stream.IntStream.range(start, end).boxed());
    }

    public ListStream<T> filter(Filter<? super T> filter) {
        return new ListStream<>(stream.filter(filter::accept));
    }

    public <R> ListStream<R> map(Function<? super T, ? extends R> mapper) {
        return new ListStream<>(stream.map(mapper));
    }

    /** The items of the stream each item maps to, in order. */
    public <R> ListStream<R> flatMap(Function<? super T, ListStream<R>> mapper) {
        return new ListStream<>(stream.flatMap(item -> mapper.apply(item).stream));
    }

    /** The items without repeats (by equals), in first-seen order. */
    public ListStream<T> distinct() {
        return new ListStream<>(stream.distinct());
    }

    public void forEach(java.util.function.Consumer<? super T> action) {
        stream.forEach(action);
    }

    public long count() {
        return stream.count();
    }

    /** Maps each item with its position (0-based). */
    public <R> ListStream<R> mapIndexed(IndexedFunction<? super T, ? extends R> mapper) {
        List<T> items = toList();
        List<R> mapped = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            mapped.add(mapper.apply(i, items.get(i)));
        }
        return of(mapped);
    }

    /** Runs the action on each item with its position (0-based). */
    public void forEachIndexed(IndexedConsumer<? super T> action) {
        List<T> items = toList();
        for (int i = 0; i < items.size(); i++) {
            action.accept(i, items.get(i));
        }
    }

    /** The first item, with its position, that the predicate accepts. */
    public OptionalResult<OptionalValue<T>> findIndexed(IndexedPredicate<? super T> predicate) {
        List<T> items = toList();
        for (int i = 0; i < items.size(); i++) {
            if (predicate.test(i, items.get(i))) {
                return OptionalResult.of(new OptionalValue<>(i, items.get(i)));
            }
        }
        return OptionalResult.empty();
    }

    public interface IndexedFunction<T, R> {
        R apply(int index, T item);
    }

    public interface IndexedConsumer<T> {
        void accept(int index, T item);
    }

    public interface IndexedPredicate<T> {
        boolean test(int index, T item);
    }

    public OptionalResult<T> findFirst() {
        Iterator<T> it = stream.iterator();
        return it.hasNext() ? OptionalResult.of(it.next()) : OptionalResult.empty();
    }

    /** The greatest item by the comparator, or empty for no items. */
    public OptionalResult<T> max(java.util.Comparator<? super T> comparator) {
        java.util.Optional<T> max = stream.max(comparator);
        return max.isPresent() ? OptionalResult.of(max.get()) : OptionalResult.empty();
    }

    /** The least item by the comparator, or empty for no items. */
    public OptionalResult<T> min(java.util.Comparator<? super T> comparator) {
        java.util.Optional<T> min = stream.min(comparator);
        return min.isPresent() ? OptionalResult.of(min.get()) : OptionalResult.empty();
    }

    /** A new, modifiable list. */
    public List<T> toList() {
        return stream.collect(Collectors.toCollection(ArrayList::new));
    }

    public <R, A> R collect(Collector<? super T, A, R> collector) {
        return stream.collect(collector);
    }
}
