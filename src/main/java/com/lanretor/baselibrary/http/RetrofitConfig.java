/*
 * Constants only: HttpManager reads them, and CacheStrategyInterceptorCache uses CACHE_STALE_SEC.
 */
package com.lanretor.baselibrary.http;

/**
 * Settings of the HTTP clients that HttpManager builds.
 */
public class RetrofitConfig {
    public static final String CACHE_PATH = "httpCache";
    /**
     * 10 × 1024 × 1024 bytes, that is 10 MiB of disk cache.
     */
    public static final long CACHE_MAXSIZE = 10 * 1024 * 1024;
    public static final int DEFAULT_TIME_OUT = 15;
    public static final int DEFAULT_READ_TIME_OUT = 20;
    /** How long a cached reply may be served while there is no network, in seconds. */
    public static final int CACHE_STALE_SEC = 60 * 60 * 24;
}
