/*
 * Five constants with no fields or methods; callers pass one to choose a read order.
 */
package bridetia.constant;

/**
 * Where CloudHelper reads a device's cloud info from: the in-memory cache only, the server only,
 * the cache and then the server (first non-null wins), the server and then the cache, or both in
 * sequence (DEFAULT).
 */
public enum AchieveType {
    CACHE_ONLY, SERVER_ONLY, CACHE_FIRST, SERVER_FIRST, DEFAULT
}
