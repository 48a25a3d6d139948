package app.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class Scheduler {
    static final long DRIFT_TOLERANCE_NANOS;

    static {
        // Read once at class load, in minutes, defaulting to 15. Changing the property afterwards
        // has no effect.
        DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    /**
     * Retrieves or creates a new Worker instance that can be used
     * to schedule Runnables.
     *
     * @return the Worker instance.
     */
    public abstract Worker createWorker();

    /**
     * Returns the 'current time' of the Scheduler. The default implementation
     * returns the system time but this behavior can be overridden by custom
     * Schedulers
     *
     * @param unit the unit to use when returning the time value
     * @return the current timestamp.
     */
    public long now(TimeUnit unit) {
        // This is wall-clock time, which can jump. PeriodicTask compensates for such jumps.
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the given runnable on this scheduler as soon as possible.
     * <p>The default implementation creates a worker and runs the
     * task then disposes it. Subclasses should consider overriding
     * it for more efficient implementation.
     *
     * @param run the task to execute
     * @return the Disposable that let's one cancel the scheduled task.
     */
    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Runs the given runnable on this scheduler after the given delay.
     * <p>The default implementation creates a worker and runs the
     * task then disposes it. Subclasses should consider overriding
     * it for more efficient implementation.
     *
     * @param run   the task to execute
     * @param delay the time to wait before running the task
     * @param unit  the time unit of the delay
     * @return the Disposable that let's one cancel the scheduled task.
     */
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // Each call makes its own worker. DisposableRunnable disposes that worker after the single
        // run.
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        DisposableRunnable disposableRunnable = new DisposableRunnable(decoratedRun, w);
        w.schedule(disposableRunnable, delay, unit);
        return disposableRunnable;
    }

    /**
     * Runs the given runnable periodically on this scheduler.
     * <p>The default implementation creates a worker and schedules
     * the task on it periodically.
     * Subclasses should consider overriding it for more efficient implementation.
     *
     * @param run          the task to execute
     * @param initialDelay the initial delay
     * @param period       the period of the execution
     * @param unit         the time unit of the delay
     * @return the Disposable that let's one cancel the scheduled task.
     */
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();

        final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);
        final CancellableRunnable sr = new CancellableRunnable(decoratedRun, w);
        Disposable d = w.schedulePeriodically(sr, initialDelay, period, unit);
        // A worker that refused the task returns EmptyDisposable, and that is passed through so
        // callers can detect the rejection.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }
        return sr;
    }

    /**
     * Schedules tasks for this scheduler.
     * <p>
     * The {@code Worker} class also implements interface Disposable, so it can be
     * disposed by calling {@link #dispose()}.
     */
    public static abstract class Worker implements Disposable {

        /**
         * Returns the 'current time' of the Worker. The default implementation
         * returns the system time but this behavior can be overridden for
         * schedulers and workers supporting a scheduler-specific virtual time.
         *
         * @param unit the unit to use when returning the time value
         * @return the current timestamp.
         */
        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Queue a Runnable for asynchronous execution.
         *
         * @param run the Runnable instance to execute, not null
         * @return the Disposable used to cancel the execution.
         */
        public Disposable schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        /**
         * Queue a Runnable for asynchronous execution with the given
         * time delay.
         *
         * @param run   the runnable to schedule, not null
         * @param delay the time the task should be delayed
         * @param unit  the time unit of the delay
         * @return the Disposable that let's one cancel the scheduled task.
         */
        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        /**
         * Schedules a runnable on this worker periodically.
         * <p>
         * The implementation reschedules itself after each Runnable execution.
         *
         * @param run     Runnable to execute
         * @param initialDelay the initial delay
         * @param period       period in time units
         * @param unit         the time unit of the delay
         * @return the Disposable to cancel the periodic execution
         */
        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            // first holds the initial pending tick. mar wraps it, and each later tick replaces
            // mar's content, so disposing mar cancels whichever tick is pending.
            SequentialDisposable first = new SequentialDisposable();

            final SequentialDisposable mar = new SequentialDisposable(first);

            final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            long periodInNanoseconds = unit.toNanos(period);
            long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // Tick times come from this fixed start rather than from each run's end. Example:
            // start 0, period 100ms and a 30ms run give ticks at 100, 200 and 300, not at 130 and
            // 260.
            long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, mar, periodInNanoseconds);

            Disposable d = schedule(periodicTask, initialDelay, unit);
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }
            // Filled after schedule returns. Later ticks replace mar, not first.
            first.replace(d);

            return mar;
        }

        final class PeriodicTask implements Runnable {
            final Runnable run;
            final SequentialDisposable sd;
            final long periodInNanoseconds;
            long count;
            long lastNowNanoseconds;
            long startInNanoseconds;

            PeriodicTask(long firstStartInNanoseconds, Runnable decoratedRun, long firstNowNanoseconds, SequentialDisposable sd, long periodInNanoseconds) {
                this.run = decoratedRun;
                this.sd = sd;
                this.periodInNanoseconds = periodInNanoseconds;
                this.lastNowNanoseconds = firstNowNanoseconds;
                this.startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                run.run();

                // Checked after the run, so a dispose made during the run prevents the next tick.
                // An exception from run also skips rescheduling.
                if (!sd.isDisposed()) {
                    long nextTick;

                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);
                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (nowNanoseconds + DRIFT_TOLERANCE_NANOS < lastNowNanoseconds || nowNanoseconds >= lastNowNanoseconds + periodInNanoseconds + DRIFT_TOLERANCE_NANOS) {
                        nextTick = nowNanoseconds + periodInNanoseconds;
                        /*
                         * Shift the start point back by the drift as if the whole thing
                         * started count periods ago.
                         */
                        startInNanoseconds = nextTick - (periodInNanoseconds * (++count));
                    } else {
                        // If a run outlasts the period, this tick is already past, and the delay
                        // below is zero or negative.
                        nextTick = startInNanoseconds + (++count * periodInNanoseconds);
                    }
                    lastNowNanoseconds = nowNanoseconds;

                    long delay = nextTick - nowNanoseconds;
                    sd.replace(schedule(this, delay, TimeUnit.NANOSECONDS));
                }
            }
        }
    }

    /**
     * Represents a Runnable task with Disposable capability.
     */
    static final class DisposableRunnable implements Disposable, Runnable {
        final Runnable runnable;
        final Worker worker;

        DisposableRunnable(Runnable decoratedRun, Worker cancelWorker) {
            this.runnable = decoratedRun;
            this.worker = cancelWorker;
        }

        @Override
        public void dispose() {
            // When called from the thread running the task, this uses shutdown() instead of
            // disposing the whole worker.
            if (runnerThread == Thread.currentThread() && (Object) worker instanceof NewThreadWorker) {
                ((NewThreadWorker) (Object) worker).shutdown();
            } else {
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return worker.isDisposed();
        }

        /**
         * Set only while run() executes, so dispose can tell whether it is being called from
         * inside the task.
         */
        Thread runnerThread;

        @Override
        public void run() {
            runnerThread = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                // The one-shot worker is disposed even when the task throws.
                dispose();
                runnerThread = null;
            }
        }

    }

    /**
     * Wraps a periodic task. Disposing it stops further ticks and disposes the worker.
     */
    static final class CancellableRunnable implements Disposable, Runnable {
        final Runnable delegate;
        final Worker worker;
        volatile boolean disposed;

        public CancellableRunnable(Runnable delegate, Worker worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            // Ticks that arrive after dispose do nothing. A non-fatal throw disposes the worker,
            // ending repetition, and the error is rethrown through ExceptionHelper.wrapOrThrow.
            if (!disposed) {
                try {
                    delegate.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    worker.dispose();

                    throw ExceptionHelper.wrapOrThrow(ex);
                }
            }
        }
    }
}
