/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.base;

public final class Predicates {
    private Predicates() {
    }

    @SafeVarargs
    public static <T> Predicate<T> and(Predicate<? super T>... components) {
        com.google.common.base.Predicate<T> and = com.google.common.base.Predicates.and(components);
        return and::apply;
    }

    public static <T> Predicate<T> not(Predicate<T> predicate) {
        return input -> !predicate.apply(input);
    }

    public static <T> Predicate<T> notNull() {
        return input -> input != null;
    }
}
