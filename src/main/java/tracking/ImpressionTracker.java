package tracking;

/** Holds what logs the revenue of an ad's impression (a core.AdRevenueLogger). */
public class ImpressionTracker {
    public Object revenueLogger;

    public ImpressionTracker(Object revenueLogger) {
        this.revenueLogger = revenueLogger;
    }
}
