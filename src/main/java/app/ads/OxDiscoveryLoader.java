/*
 * Wires an OxDiscoveryPlugin callback at construction: a dynamic Proxy implementing Callback
 * routes every call to a TrackerProxyHandler built with this loader, and setCallback is invoked
 * reflectively on the plugin's INSTANCE field. pluginClass still ends up as
 * OxDiscoveryPlugin.class when a reflective step fails, since it is assigned before those steps.
 */
package app.ads;

import androidx.annotation.Nullable;

import app.analytics.PrilaRenHelper;

import com.adsdk.oxdiscoveryplugin.Callback;
import com.adsdk.oxdiscoveryplugin.OxDiscoveryPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class OxDiscoveryLoader {
    public volatile static OxDiscoveryLoader instance;

    public final @Nullable Class<?> pluginClass;

    public OxDiscoveryLoader() {
        Class<?> pluginClass = null;
        try {
            pluginClass = OxDiscoveryPlugin.class;
            final OxDiscoveryPlugin plugin = OxDiscoveryPlugin.INSTANCE;
            // 构造一个动态代理类
            final Callback proxy = (Callback) Proxy.newProxyInstance(Callback.class.getClassLoader(), new Class[]{Callback.class}, new TrackerProxyHandler(OxDiscoveryLoader.this));
            // 初始化插件为模块提供监听回调
            final Field declaredField = pluginClass.getField("INSTANCE");
            // Passing null to Field.get works because INSTANCE is static; any reflective failure
            // is only logged.
            final Object instance = declaredField.get(null);
            final Method setCallback = pluginClass.getMethod("setCallback", Callback.class);
            setCallback.invoke(instance, proxy);
        } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            PrilaRenHelper.logDebug("OxDiscoveryPlugin not found：" + e);
        }
        this.pluginClass = pluginClass;
    }
}
