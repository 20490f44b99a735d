// Stand-in for the Google datatransport runtime's SynchronizationGuard (renamed package "sync" here): runs a critical section.
package sync;

public final class SyncGuard {
    public interface CriticalSection<T> {
        T execute();
    }

    public synchronized <T> T runCriticalSection(CriticalSection<T> section) {
        return section.execute();
    }
}
