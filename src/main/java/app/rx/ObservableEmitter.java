package app.rx;

import app.rx.disposables.Disposable;

/**
 * Adds disposable handling and a cancellation check to the signals of Emitter.
 */
public interface ObservableEmitter<T> extends Emitter<T> {
    void setDisposable(Disposable d);

    boolean isCancelled();
}
