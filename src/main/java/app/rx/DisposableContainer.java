package app.rx;

import io.reactivex.disposables.Disposable;

/** A container of disposables (CompositeDisposable): add, remove, or remove and dispose one. */
public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
