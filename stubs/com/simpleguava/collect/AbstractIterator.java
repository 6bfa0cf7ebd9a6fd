/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.collect;

public abstract class AbstractIterator<T> extends com.google.common.collect.AbstractIterator<T> {
    protected AbstractIterator() {
    }
}
