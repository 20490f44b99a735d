// Stand-in for the Google datatransport runtime's LogEventDropped (renamed package "events" here): the reasons an event is dropped.
package events;

public final class DroppedEvent {
    private DroppedEvent() {}

    public enum Reason { REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR }
}
