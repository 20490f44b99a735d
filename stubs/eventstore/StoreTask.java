// Stand-in for a unit of work the Google datatransport runtime runs under its synchronization guard (renamed package "eventstore" here).
package eventstore;

public interface StoreTask {
    Object perform();
}
