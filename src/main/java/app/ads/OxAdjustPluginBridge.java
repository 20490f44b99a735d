/*
 * Looks up an optional Adjust plugin by reflection and, if it is found, registers a dynamic proxy
 * as its callback so that calls are routed to a ProxyHandler bound to this bridge. pluginClass is
 * null when the plugin or any member it needs is absent, which callers can test. getInstance
 * builds the one shared bridge lazily.
 */
package app.ads;

import androidx.annotation.Nullable;

import app.analytics.PrilaRenHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class OxAdjustPluginBridge {
    @Nullable public final Class<?> pluginClass;

    public OxAdjustPluginBridge() {
        Class<?> clazz;
        try {
            clazz = Class.forName("com.adsdk.oxadjustplugin.OxAdjustPlugin");
            Class<?> callbackClass = Class.forName("com.adsdk.oxadjustplugin.Callback");
            // The proxy uses the callback interface's own class loader so it matches the parameter
            // type of setCallback.
            Object proxy = Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class[]{callbackClass}, new ProxyHandler(this));
            Object plugin = clazz.getField("INSTANCE").get(null);
            Method method = clazz.getMethod("setCallback", callbackClass);
            method.invoke(plugin, proxy);
        } catch (ClassNotFoundException |
                NoSuchFieldException |
                IllegalAccessException |
                NoSuchMethodException |
                InvocationTargetException ignored) {
            // Any reflection failure clears clazz, so a partly found plugin is treated as absent.
            clazz = null;
            PrilaRenHelper.logDebug("OxAdjustPlugin not found");
        }
        pluginClass = clazz;
    }

    public volatile static OxAdjustPluginBridge instance;

    public static OxAdjustPluginBridge getInstance() {
        if (instance == null) {
            synchronized (OxAdjustPluginBridge.class) {
                if (instance == null) {
                    instance = new OxAdjustPluginBridge();
                }
            }
        }
        return instance;
    }

}
