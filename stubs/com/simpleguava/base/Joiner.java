/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.base;

public final class Joiner {
    private final com.google.common.base.Joiner delegate;

    private Joiner(com.google.common.base.Joiner delegate) {
        this.delegate = delegate;
    }

    public static Joiner on(String separator) {
        return new Joiner(com.google.common.base.Joiner.on(separator));
    }

    public String join(Iterable<?> parts) {
        return delegate.join(parts);
    }
}
