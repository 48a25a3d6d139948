package app.rx;

import io.reactivex.disposables.Disposable;

/**
 * After onSubscribe, exactly one of onSuccess, onComplete or onError ends the sequence. A Maybe
 * with a value calls onSuccess without onComplete.
 */
public interface MaybeObserver<T> {

    /**
     * Called by the Maybe if a success value is available.
     *
     * @param t the value, not null
     */
    void onSuccess(T t);

    /**
     * Called by the Maybe if it has no values and has completed successfully.
     */
    void onComplete();

    /**
     * Called by the Maybe if it has an error.
     *
     * @param e the exception, not null
     */
    void onError(Throwable e);

    /**
     * Called once by the Maybe to set a Disposable on this instance which
     * then can be used to cancel the subscription at any time.
     *
     * @param d the Disposable instance to call dispose on for cancellation, not null
     */
    void onSubscribe(Disposable d);
}
