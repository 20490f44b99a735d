// Stand-in for Crashlytics' CrashlyticsNativeComponentDeferredProxy (renamed package "nativecrash" here): holds the native component once it is available.
package nativecrash;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentProxy implements NativeComponent {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>(null);

    @Override
    public boolean hasCrashDataForSession(String sessionId) {
        NativeComponent component = availableComponent.get();
        return component != null && component.hasCrashDataForSession(sessionId);
    }
}
