/*
 * Registers four Callable providers with ServiceHooks.initialize while the class initializes, each
 * returning a singleton from its own holder class. Only two results are kept: the CacheProvider
 * one in dataProvider and the ErrorProvider one in settingsProvider. Java runs static initializers
 * in textual order, so dataProvider is set first, followed by AppProvider, ErrorProvider, the
 * SharedConstants read and ThreadProvider.
 */
package app.provider2;

import core.SharedService;

import hooks.ServiceHooks;

import java.util.concurrent.Callable;

import workers.SharedConstants;
import workers.SharedExecutor;

public final class ProviderRegistry {
  /**
   * Initialized before the static block below because it appears first in the source.
   */
  public static final SharedService dataProvider =
      ServiceHooks.initialize(new CacheProvider());
  public static final SharedService settingsProvider;

  static {
    // The returned value is discarded; only the registration call itself takes effect here.
    ServiceHooks.initialize(new AppProvider());
    settingsProvider = ServiceHooks.initialize(new ErrorProvider());
    // Reading the field makes sure its class is initialized.
    int value = SharedConstants.VALUE;
    // Comes after the SharedConstants read, so that class is initialized before this provider is
    // registered.
    ServiceHooks.initialize(new ThreadProvider());
  }

  public static final class ErrorProvider implements Callable {
    @Override
    public final Object call() throws Exception {
      return SettingsHolder.INSTANCE;
    }
  }

  public static final class ThreadProvider implements Callable {
    @Override
    public final Object call() throws Exception {
      return PageCacheHolder.INSTANCE;
    }
  }

  public static final class AppProvider implements Callable {
    @Override
    public final Object call() throws Exception {
      return InstanceHolder.INSTANCE;
    }
  }

  public static final class CacheProvider implements Callable {
    @Override
    public final Object call() throws Exception {
      return ExecutorHolder.INSTANCE;
    }
  }

  /**
   * The JVM initializes a holder class on first use, so each INSTANCE is created when its
   * provider's call first reads it, not when the registry loads.
   */
  public static final class SettingsHolder {
    public static final workers.AppContext INSTANCE = new workers.AppContext();
  }

  public static final class PageCacheHolder {
    public static final workers.TransportPriority INSTANCE = new workers.TransportPriority();
  }

  public static final class InstanceHolder {
    public static final workers.AdEventListener INSTANCE = new workers.AdEventListener();
  }

  public static final class ExecutorHolder {
    public static final SharedExecutor INSTANCE = new SharedExecutor();
  }
}
