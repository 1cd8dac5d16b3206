/*
 * Keeps one pool per name, made on the first register call for that name and reused after that.
 * get returns that pool, or null for a name never registered.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Named thread pools for background tasks.
 */
final class ExecutorRegistry {
    private static final Map<String, Executor> executors = new HashMap<String, Executor>();

    static synchronized void register(String name) {
        if (!executors.containsKey(name)) {
            // Four daemon threads named after the pool, so a busy pool never keeps the process
            // alive.
            executors.put(name, Executors.newFixedThreadPool(4, r -> {
                Thread thread = new Thread(r, "task-" + name);
                thread.setDaemon(true);
                return thread;
            }));
        }
    }

    static synchronized Executor get(String name) {
        return executors.get(name);
    }
}
