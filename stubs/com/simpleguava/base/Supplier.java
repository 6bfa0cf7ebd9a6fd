/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.base;

public interface Supplier<T> extends com.google.common.base.Supplier<T> {
    @Override
    T get();
}
