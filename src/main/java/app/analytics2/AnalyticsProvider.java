/*
 * Declares the contract of an analytics back end for counting, listing, recording and tracking
 * events, fetching results through a callback, reading session data, removeListener and
 * checkEventName. Event is a record of public mutable fields that is passed to trackEvent. Methods
 * marked @WorkerThread are meant to run off the main thread.
 */
package app.analytics2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import callback.Callback;

import java.util.ArrayList;
import java.util.Map;

public interface AnalyticsProvider {

    @WorkerThread
    int countEvents(@NonNull @Size(min = 1) String str);

    void trackEvent(@NonNull Event event);

    @Nullable
    Defaults fetchResult(@NonNull String directory, @NonNull final Callback callback);

    @NonNull
    @WorkerThread
    ArrayList getEventList(@NonNull String name);

    void removeListener(@NonNull String path);

    void recordEvent(@Nullable Bundle params, @NonNull String action, @NonNull String i);

    @NonNull
    @WorkerThread
    Map<String, Object> getSessionInfo(boolean clearEndTime);

    void checkEventName(@NonNull @Size(min = 1, max = 24) String name);

   final class Event {
       @NonNull
       public String name;
       @NonNull
       public String origin;
       @Nullable
       public String source;
       @Nullable
       public String medium;
       @Nullable
       public String category;
       public long sequence;
       public long startTime;
       public long endTime;
       public long count;
       @Nullable
       public String action;
       @Nullable
       public Object value;
       @Nullable
       public Bundle extras;
       @Nullable public Bundle params;
       @Nullable public Bundle userProperties;

       public boolean enabled;

    }

    interface Listener {
    }

}
