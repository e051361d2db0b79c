/*
 * OkHttp interceptor that picks, per request, between network and cache. It decides from the
 * isCache flag and the current connectivity, which NetWorkUtils checks with the context kept in
 * HttpManager.
 */
package com.lanretor.baselibrary.http;

import com.lanretor.baselibrary.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With isCache, a request made without network is answered from the cache; a client without it
 * always asks the network.
 */
public class CacheStrategyInterceptorCache implements Interceptor {
    private final boolean isCache;

    public CacheStrategyInterceptorCache(boolean isCache) {
        this.isCache = isCache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!isCache) {
            // Without caching, every request is forced to the network, even when a cached reply
            // exists.
            return chain.proceed(request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build());
        }
        // The cache is forced only when a context is set and no network is connected; otherwise
        // the request goes on unchanged.
        if (HttpManager.context != null && !NetWorkUtils.isConnected(HttpManager.context)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            return chain.proceed(request).newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + RetrofitConfig.CACHE_STALE_SEC)
                    .removeHeader("Pragma").build();
        }
        return chain.proceed(request);
    }
}
