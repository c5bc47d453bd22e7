package com.seldetia.app.common.util;

import java.util.Collection;

/**
 * Null-safe emptiness checks for collections.
 */
public class CollectionUtil {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
