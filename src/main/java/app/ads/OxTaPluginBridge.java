/*
 * Records whether an optional TA plugin class is on the classpath: pluginClass holds that class or
 * null. getInstance creates one shared bridge with double-checked locking, so the lookup runs once
 * per process.
 */
package app.ads;

import androidx.annotation.Nullable;

import app.analytics.PrilaRenHelper;

public final class OxTaPluginBridge {
    @Nullable public final Class<?> pluginClass;

    public OxTaPluginBridge() {
        Class<?> clazz;
        try {
            clazz = Class.forName("com.adsdk.oxtaplugin.OxTAPlugin");
        } catch (ClassNotFoundException ignored) {
            clazz = null;
            PrilaRenHelper.logDebug("OxTAPlugin not found");
        }
        pluginClass = clazz;
    }

    public volatile static OxTaPluginBridge instance;

    public static OxTaPluginBridge getInstance() {
        if (instance == null) {
            synchronized (OxTaPluginBridge.class) {
                if (instance == null) {
                    instance = new OxTaPluginBridge();
                }
            }
        }
        return instance;
    }
}
