package app.rx;

import app.rx.exceptions.Exceptions;
import app.rx.internal.functions.Preconditions;
import app.rx.internal.observers.BlockingObserver;
import app.rx.plugins.RxJavaPlugins;

public abstract class Maybe<T> implements MaybeSource<T> {
    protected abstract void subscribeActual(MaybeObserver<? super T> observer);

    @Override
    public final void subscribe(MaybeObserver<? super T> observer) {
        Preconditions.requireNonNull(observer, "observer is null");

        // The hook runs outside the try, so an exception it throws propagates unwrapped.
        observer = RxJavaPlugins.onMaybeSubscribe(this, observer);

        Preconditions.requireNonNull(observer, "The RxJavaPlugins.onSubscribe hook returned a null MaybeObserver. "
                + "Please check the handler provided to RxJavaPlugins.setOnMaybeSubscribe for invalid null returns. "
                + "Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Unlike Completable, a non-fatal failure here never reaches RxJavaPlugins.onError. It
            // is only wrapped in an NPE.
            Exceptions.throwIfFatal(ex);

            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

    public final T blockingGet() {
        BlockingObserver<T> observer = new BlockingObserver<T>();
        // Subscribing before get() means a synchronous source has already signalled by the time
        // get() runs.
        subscribe(observer);
        return observer.get();
    }
}
