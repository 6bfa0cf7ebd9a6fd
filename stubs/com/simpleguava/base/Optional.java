/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.base;

public final class Optional<T> {
    private final com.google.common.base.Optional<T> delegate;

    private Optional(com.google.common.base.Optional<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Optional<T> absent() {
        return new Optional<>(com.google.common.base.Optional.<T>absent());
    }

    public static <T> Optional<T> of(T reference) {
        return new Optional<>(com.google.common.base.Optional.of(reference));
    }

    public static <T> Optional<T> fromNullable(T reference) {
        return new Optional<>(com.google.common.base.Optional.fromNullable(reference));
    }

    public boolean isPresent() {
        return delegate.isPresent();
    }

    public T get() {
        return delegate.get();
    }

    public T or(T defaultValue) {
        return delegate.or(defaultValue);
    }

    public T orNull() {
        return delegate.orNull();
    }

    public <V> Optional<V> transform(Function<? super T, V> function) {
        return new Optional<>(delegate.transform(function::apply));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Optional && delegate.equals(((Optional<?>) o).delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
