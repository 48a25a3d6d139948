/*
 * A base for Completable sources that runs the subscribe protocol and leaves the work to
 * subscribeActual. The observer is null-checked, passed through the RxJavaPlugins onSubscribe hook
 * and checked again, and only then subscribed.
 */
package app.rx;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Completable implements CompletableSource {

    /**
     * Wraps any non-fatal failure as a NullPointerException with the cause attached, because
     * subscribe declares no checked exceptions.
     */
    private static NullPointerException toNpe(Throwable t) {
        NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
        npe.initCause(t);
        return npe;
    }

    protected abstract void subscribeActual(CompletableObserver observer);

    @Override
    public final void subscribe(CompletableObserver observer) {
        ObjectHelper.requireNonNull(observer, "s is null");

        try {
            observer = RxJavaPlugins.onSubscribe(io.reactivex.Completable.wrap(this), observer);

            ObjectHelper.requireNonNull(observer, "The RxJavaPlugins.onSubscribe hook returned a null CompletableObserver. Please" + " check the handler provided to RxJavaPlugins.setOnCompletableSubscribe" + " for invalid null returns. " + "Further reading: https://github.com/ReactiveX/RxJava/wiki/Plugins");

            subscribeActual(observer);
        } catch (NullPointerException ex) {
            // NullPointerExceptions, including those from the null checks above, are rethrown
            // unchanged.
            throw ex;
        } catch (Throwable ex) {
            // Fatal errors are rethrown here; other errors go to the global RxJavaPlugins handler
            // first and are then rethrown wrapped.
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);

            throw toNpe(ex);
        }
    }
}
