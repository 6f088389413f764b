/*
 * Holds fixed file names and name prefixes for locally cached stat data: last session, stat caches
 * and access-point info, plus prefixes for queued send and track-send data.
 */
package app.util2;

public final class CacheFileNames {
    public static final String lastSessionFile = "__local_last_session.json";
    public static final String localStatCacheFile = "__local_stat_cache.json";
    public static final String localStatFullCacheFile = "__local_stat_full_cache.json";
    public static final String sendDataPrefix = "__send_data_";
    public static final String localApInfoCacheFile = "__local_ap_info_cache.json";
    public static final String trackSendDataPrefix = "__track_send_data_";
}
