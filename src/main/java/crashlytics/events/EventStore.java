/*
 * Persists session events as UTF-8 files named by a counter, then trims each session's complete
 * event files to a limit taken from the current settings. persistEvent encodes an event, writes
 * it, and deletes the oldest complete files beyond maxEvents. listPendingFiles gathers files from
 * the session, native session and reports directories. Static helpers read, write and delete
 * files.
 */
package crashlytics.events;

import search.SearchKind;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import report.SessionEvent;

import app.request.Tag;
import app.request.TagController;

import encoding.EventEncoder;

import serialization.EventSerialization;

public final class EventStore {
    public final FileStore fileStore;
    @NonNull
    public final Tag sessionProvider;
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public static final int FILE_PREFIX_LENGTH = 15;
    public static final EventSerialization TRANSFORMER = new EventSerialization();
    public static final com.applovin.exoplayer2.g.f.qQqq99qq_2 FILE_COMPARATOR = new com.applovin.exoplayer2.g.f.qQqq99qq_2(1);
    public static final EventFileFilter EVENT_FILTER = new EventFileFilter();
    /**
     * Atomic so that concurrent persistEvent calls take distinct numbers; counting starts at 0 for
     * each instance.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public
    EventStore(FileStore fileStore, TagController sessionProvider)
    {
        this.fileStore = fileStore;
        this.sessionProvider = sessionProvider;
    }

    public static
    void writeFile(File file, String content) throws IOException
    {
        // Truncates any existing file, and try-with-resources closes the writer even when writing
        // fails.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8_CHARSET)) {
            outputStreamWriter.write(content);
        }
    }

    @NonNull
    public static
    String readFile(@NonNull File file) throws IOException
    {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        while (true) {
            try {
                // read returns -1 at end of file. Collecting all bytes before decoding keeps
                // multi-byte UTF-8 characters intact when they are split across 8192-byte chunks.
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            } catch (Throwable error) {
                // On failure the stream is closed, any close error is dropped, and the original
                // error is rethrown.
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                }
                throw error;
            }
        }
        fileInputStream.close();
        return new String(byteArrayOutputStream.toByteArray(), UTF8_CHARSET);
    }

    public static
    void deleteFiles(List files)
    {
        Iterator<File> it = files.iterator();
        while (it.hasNext()) {
            // The return value of delete is ignored, so a file that cannot be deleted stays in
            // place with no error.
            it.next().delete();
        }
    }

    public final
    ArrayList listPendingFiles()
    {
        ArrayList arrayList = new ArrayList();
        FileStore fileStore = this.fileStore;
        arrayList.addAll(FileStore.asList(fileStore.sessionDir.listFiles()));
        arrayList.addAll(FileStore.asList(fileStore.nativeSessionDir.listFiles()));
        // Session and native session files are sorted together, while report files are sorted on
        // their own and appended afterwards, so reports always come last.
        Collections.sort(arrayList, FILE_COMPARATOR);
        List asList = FileStore.asList(fileStore.reportsDir.listFiles());
        Collections.sort(asList, FILE_COMPARATOR);
        arrayList.addAll(asList);
        return arrayList;
    }

    public final
    void persistEvent(@NonNull SessionEvent event, @NonNull String sessionId, boolean incomplete)
    {
        FileStore fileStore = this.fileStore;
        // The limit is read from the current settings on every call.
        int length = ((TagController) this.sessionProvider).current.get().session.maxEvents;
        EventEncoder encoder = EventSerialization.encoder;
        StringWriter stringWriter = new StringWriter();
        try {
            encoder.encode(stringWriter, event);
        } catch (IOException e) {
            // whatever was written before the failure is still persisted
        }
        String serialized = stringWriter.toString();
        int andIncrement = this.eventCounter.getAndIncrement();
        // Example: counter 42 gives "event0000000042", or "event0000000042_" for an incomplete
        // event, which the complete-file filter skips.
        String fileName = SearchKind.concat("event", String.format(Locale.US, "%010d", Integer.valueOf(andIncrement)), incomplete ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(sessionId, fileName), serialized);
        } catch (IOException e2) {
            // A failed write is only logged, and the trimming below still runs.
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e2);
        }
        CompleteEventFileFilter completeEventFileFilter = new CompleteEventFileFilter();
        File file = new File(fileStore.sessionRootDir, sessionId);
        // Makes sure the session directory exists before it is listed.
        file.mkdirs();
        List<File> asList = FileStore.asList(file.listFiles(completeEventFileFilter));
        Collections.sort(asList, new EventFileComparator());
        int size = asList.size();
        // drop the oldest complete events until the session is within its limit
        for (File file2 : asList) {
            // Example: with limit 3 and five complete files sorted oldest first, the loop deletes
            // the first two and returns at size 3. Incomplete files are never counted or deleted.
            if (size <= length) {
                return;
            }
            FileStore.deleteFile(file2);
            size--;
        }
    }
}
