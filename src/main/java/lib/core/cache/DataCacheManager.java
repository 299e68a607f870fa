/*
 * Synchronized key-value store shared through a single instance; callers cast whatever get
 * returns.
 */
package lib.core.cache;

import java.util.HashMap;
import java.util.Map;

/** In-memory cache of lists fetched from the server; cleared at logout and by clear-cache. */
public class DataCacheManager {
    private static final DataCacheManager INSTANCE = new DataCacheManager();
    private final Map<String, Object> cache = new HashMap<>();

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    public synchronized Object get(String key) {
        // Returns null both for a missing key and for a stored null.
        return cache.get(key);
    }

    public synchronized void clear() {
        cache.clear();
    }
}
