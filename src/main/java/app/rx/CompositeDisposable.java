/*
 * Holds a group of disposables that can grow and be disposed together exactly once. A volatile
 * disposed flag is checked before the lock is taken and again inside it, so the already-disposed
 * path skips locking while changes to the list stay serialized. After dispose the group is final:
 * the list is dropped, later adds dispose their argument at once, and removes return false.
 */
package app.rx;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created on the first add and set back to null by dispose; a LinkedList allows duplicates,
     * and remove drops only the first match.
     */
    public List<Disposable> disposables;

    public volatile boolean disposed;

    public CompositeDisposable() {
    }

    @Override
    public boolean removeAndDispose(Disposable disposable) {
        // remove returns false both when the item is absent and when the group is already
        // disposed, and in both cases the item is left undisposed.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> list = disposables;
            if (list != null && list.remove(disposable)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> list = disposables;
                    if (list == null) {
                        list = new LinkedList<Disposable>();
                        disposables = list;
                    }
                    list.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the group is already disposed, so a late item is released rather than
        // kept.
        disposable.dispose();
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        List<Throwable> errors;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            errors = null;
            disposables = null;
        }

        // Items are disposed outside the lock, so a slow dispose cannot hold up add or remove on
        // other threads.
        if (set != null) {
            for (Disposable disposable : set) {
                try {
                    disposable.dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once; others are collected so every item still
                    // gets disposed. One failure is rethrown on its own, and two or more are
                    // thrown together as a CompositeException.
                    Exceptions.throwIfFatal(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
