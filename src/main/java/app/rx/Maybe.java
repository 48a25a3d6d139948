/*
 * A base for Maybe sources that passes the observer through the RxJavaPlugins hook before calling
 * subscribeActual. It also offers blockingGet, which waits on the calling thread for a success
 * value, completion or error.
 */
package app.rx;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Maybe<T> implements MaybeSource<T> {
    protected abstract void subscribeActual(MaybeObserver<? super T> observer);

    @Override
    public final void subscribe(MaybeObserver<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");

        // Unlike Completable, the hook and its null check sit outside the try block, so failures
        // there propagate unwrapped.
        observer = RxJavaPlugins.onSubscribe(io.reactivex.Maybe.wrap(this), observer);

        ObjectHelper.requireNonNull(observer, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. "
                + "Please check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid null returns. "
                + "Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);

            // Non-fatal failures are wrapped with their cause; unlike Completable, they are not
            // sent to RxJavaPlugins.onError first.
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    public final T blockingGet() {
        BlockingMultiObserver<T> observer = new BlockingMultiObserver<T>();
        // Subscribing before blockingGet() means a synchronous source has already signalled by the time
        // blockingGet() runs.
        subscribe(observer);
        // Blocks until the source signals: it returns the success value, returns null on empty
        // completion, or rethrows the error.
        return observer.blockingGet();
    }
}
