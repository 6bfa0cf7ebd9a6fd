/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.collect;

import com.simpleguava.base.Predicate;

public final class Iterables {
    private Iterables() {
    }

    public static <T> boolean all(Iterable<T> iterable, Predicate<? super T> predicate) {
        return com.google.common.collect.Iterables.all(iterable, predicate::apply);
    }

    public static <T> T getLast(Iterable<T> iterable) {
        return com.google.common.collect.Iterables.getLast(iterable);
    }

    public static <T> int indexOf(Iterable<T> iterable, Predicate<? super T> predicate) {
        return com.google.common.collect.Iterables.indexOf(iterable, predicate::apply);
    }
}
