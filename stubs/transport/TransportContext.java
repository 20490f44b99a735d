// Stand-in for the Google datatransport runtime's TransportContext (renamed package "transport" here): the backend and priority events are sent with.
package transport;

public final class TransportContext {
    public final String backendName;
    public final int priority;

    public TransportContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
