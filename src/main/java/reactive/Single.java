package reactive;

import errors.AdEventListener;

import errors.ErrorPlugins;

import disposable.Disposable;

import functions.Consumer;

import observers.ConsumerSingleObserver;

import operators.SingleSubscribeOn;

public abstract class Single<T> implements SingleSource<T> {

    /**
     * Rejects null here rather than later, when the returned operator subscribes.
     */
    public final SingleSubscribeOn<T> subscribeOn(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        return new SingleSubscribeOn<>(this, scheduler);
    }

    public final Disposable subscribe(Consumer<? super T> onSuccess) {
        AdEventListener.Logger logger = AdEventListener.LOGGER;
        ConsumerSingleObserver<T> ls = new ConsumerSingleObserver<>(onSuccess, logger);
        // The observer is also the returned Disposable, so callers cancel through it.
        subscribe(ls);
        return ls;
    }

    public final Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        ConsumerSingleObserver<T> ls = new ConsumerSingleObserver<>(onSuccess, onError);
        subscribe(ls);
        return ls;
    }

    @Override
    public final void subscribe(SingleObserver<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        // A NullPointerException passes through unchanged; any other failure goes to ErrorPlugins
        // first and is rethrown as the cause of a NullPointerException.
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            ErrorPlugins.onError(ex);
            NullPointerException ex2 = new NullPointerException("subscribeActual failed");
            ex2.initCause(ex);
            throw ex2;
        }
    }

    /**
     * Subscribes the given observer to this source. Other failures than a
     * {@link NullPointerException} are passed to {@link ErrorPlugins#onError(Throwable)}
     * and rethrown by {@link #subscribe(SingleObserver)} as the cause of a
     * {@link NullPointerException}.
     *
     * @param observer the {@link SingleObserver} that will consume signals from
     *                 this Single.
     */
    public abstract void subscribeActual(SingleObserver<? super T> observer);
}
