/*
 * Interface for adding a listener that runs on a given Executor and for removing one by cache
 * object.
 */
package registry;

import java.util.concurrent.Executor;

import util.AdViewCache;

public interface ListenerRegistrar {

  void addListener(Executor executor, RecurrenceGenerator recurrenceGenerator);

  void removeListener(AdViewCache adViewCache);
}
