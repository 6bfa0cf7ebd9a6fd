/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.base;

public interface Predicate<T> extends com.google.common.base.Predicate<T> {
    @Override
    boolean apply(T input);
}
