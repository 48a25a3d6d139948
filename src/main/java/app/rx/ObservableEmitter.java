/*
 * An Observable emitter that can also hold a Disposable and report whether it was cancelled.
 */
package app.rx;

import io.reactivex.Emitter;
import io.reactivex.disposables.Disposable;

public interface ObservableEmitter<T> extends Emitter<T> {
    void setDisposable(Disposable d);

    boolean isCancelled();
}
