/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.base;

public interface Function<F, T> extends com.google.common.base.Function<F, T> {
    @Override
    T apply(F input);
}
