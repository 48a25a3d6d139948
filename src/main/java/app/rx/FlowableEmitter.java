package app.rx;

import io.reactivex.Emitter;
import io.reactivex.disposables.Disposable;

public interface FlowableEmitter<T> extends Emitter<T> {

    /**
     * Sets a Disposable on this emitter.
     *
     * @param d the disposable, not null
     */
    void setDisposable(Disposable d);

    /**
     * Producers should check this and stop emitting once it returns true.
     */
    boolean isCancelled();
}
