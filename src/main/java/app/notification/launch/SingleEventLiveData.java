/*
 * LiveData that delivers each value set through setValue to at most one observer callback. Every
 * observer is wrapped so it forwards a value only while the shared pending flag is true. The first
 * wrapper to clear the flag consumes the value, and later callbacks for it, including redelivery
 * on a lifecycle restart, are skipped.
 */
package app.notification.launch;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleEventLiveData<T> extends MutableLiveData<T> {

    // Set on each new value; the first observer to see it clears it.
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        hasActiveObservers();
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(@Nullable T t) {
                // With two observers, the one called first passes this check; the second finds the
                // flag false and gets nothing for this value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public final void observeForever(@NonNull Observer<? super T> observer) {
        hasActiveObservers();
        super.observeForever(new Observer<T>() {
            @Override
            public final void onChanged(@Nullable T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public final void setValue(@Nullable T t) {
        // The flag must be set before super.setValue, which dispatches to active observers
        // straight away; in the other order they would see false and drop the value. If no
        // observer is active, the flag stays set and the next one to become active receives the
        // value.
        pending.set(true);
        super.setValue(t);
    }
}
