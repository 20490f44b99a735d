// Stand-in for Crashlytics' CrashlyticsNativeComponent (renamed package "nativecrash" here): the NDK crash component.
package nativecrash;

public interface NativeComponent {
    boolean hasCrashDataForSession(String sessionId);
}
