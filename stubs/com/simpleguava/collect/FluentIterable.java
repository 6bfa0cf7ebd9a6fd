/* Stand-in for the unpublished com.simpleguava library: only the members the app calls, handing on to Guava. */
package com.simpleguava.collect;

import com.simpleguava.base.Function;
import com.simpleguava.base.Joiner;
import com.simpleguava.base.Optional;
import com.simpleguava.base.Predicate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FluentIterable<E> implements Iterable<E> {
    private final com.google.common.collect.FluentIterable<E> delegate;

    private FluentIterable(com.google.common.collect.FluentIterable<E> delegate) {
        this.delegate = delegate;
    }

    public static <E> FluentIterable<E> from(Iterable<E> iterable) {
        return new FluentIterable<>(com.google.common.collect.FluentIterable.from(iterable));
    }

    public static <E> FluentIterable<E> of(E[] elements) {
        return new FluentIterable<>(com.google.common.collect.FluentIterable.from(elements));
    }

    public FluentIterable<E> filter(Predicate<? super E> predicate) {
        return new FluentIterable<>(delegate.filter(predicate::apply));
    }

    public <T> FluentIterable<T> transform(Function<? super E, T> function) {
        return new FluentIterable<>(delegate.transform(function::apply));
    }

    public boolean contains(Object target) {
        return delegate.contains(target);
    }

    public <C extends Collection<? super E>> C copyInto(C collection) {
        return delegate.copyInto(collection);
    }

    public Optional<E> first() {
        Iterator<E> iterator = delegate.iterator();
        return iterator.hasNext() ? Optional.of(iterator.next()) : Optional.absent();
    }

    public Optional<E> last() {
        E last = null;
        boolean found = false;
        for (E e : delegate) {
            last = e;
            found = true;
        }
        return found ? Optional.of(last) : Optional.absent();
    }

    public Optional<E> firstMatch(Predicate<? super E> predicate) {
        for (E e : delegate) {
            if (predicate.apply(e)) {
                return Optional.of(e);
            }
        }
        return Optional.absent();
    }

    public String join(Joiner joiner) {
        return joiner.join(delegate);
    }

    public List<E> toList() {
        return com.google.common.collect.Lists.newArrayList(delegate);
    }

    @Override
    public Iterator<E> iterator() {
        return delegate.iterator();
    }
}
