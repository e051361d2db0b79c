/*
 * Keeps one process-wide set of HTTP clients and a shared Retrofit builder, and turns Retrofit
 * service interfaces into callable instances. initHttpManager must run first. It creates the disk
 * cache, two OkHttp builders that differ only in the flag given to their cache interceptor, and
 * either a default Retrofit builder or the one passed in. Each createService call picks one OkHttp
 * builder, optionally forces direct connections on it, builds a fresh client, sets that client on
 * the shared Retrofit builder and creates the service. Calling createService before initialization
 * throws a RuntimeException.
 */
package com.lanretor.baselibrary.http;

import android.content.Context;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Host网络请求Client（单例模式）
 */

public class HttpManager {
    private static OkHttpClient.Builder httpClientCacheBuilder;//支持HTTPS的OkHttpClientBuilder（缓存）
    private static OkHttpClient.Builder httpClientNoCacheBuilder;//支持HTTPS的OkHttpClientBuilder（无缓存）
    /**
     * Created by initHttpManager as RetrofitConfig.CACHE_PATH under the context's cache directory,
     * capped at RetrofitConfig.CACHE_MAXSIZE. Both OkHttp builders point at this one instance.
     */
    private static Cache cache;//缓存
    /**
     * Stays null until initHttpManager runs.
     */
    public static Context context;
    private static volatile HttpManager httpManager;//volatile型变量
    /**
     * Shared by every createService call. Each call replaces its client before building, so the
     * client set during initialization is overwritten by the first createService.
     */
    private static Retrofit.Builder builder;//Retrofit的Builder

    private HttpManager() {
    }

    /**
     * 初始化HttpManager
     */
    public static void initHttpManager(Context mContext, Retrofit.Builder builder, String defBaseUrl) {
        context = mContext;
        // The cache must exist before createHttpClient runs, because both OkHttp builders read the
        // static cache field when they are first built.
        File fileCache = new File(context.getCacheDir(), RetrofitConfig.CACHE_PATH);
        cache = new Cache(fileCache, RetrofitConfig.CACHE_MAXSIZE);

        // createHttpClient only builds when the field is still null. A second initHttpManager call
        // therefore keeps the first builders, which still use the cache created by the first call.
        httpClientCacheBuilder = createHttpClient(true);
        httpClientNoCacheBuilder = createHttpClient(false);

        // The parameter shadows the static field, hence the HttpManager.builder qualifier. When
        // null is passed, the default uses Gson conversion, RxJava2 call adapters and a direct,
        // no-cache client.
        if (builder == null) {
            HttpManager.builder = new Retrofit.Builder()
                    .baseUrl(defBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builderIsProxy(false, false));
        } else {
            HttpManager.builder = builder;
        }
    }

    public static HttpManager getInstance() {
        // Double-checked locking: the volatile field makes a fully constructed instance visible to
        // other threads without taking the lock on every call. The instance itself holds no state,
        // since all fields are static.
        if (null == httpManager) {
            synchronized (HttpManager.class) {
                if (null == httpManager) {
                    httpManager = new HttpManager();
                }
            }
        }
        return httpManager;
    }

    /**
     * 创建默认支持HTTPS的OkHttpClientBuilder
     */
    private static OkHttpClient.Builder createHttpClient(boolean isCache) {
        // The same interceptor object is added as both an application and a network interceptor,
        // so it sees calls before the cache and responses as they come from the network.
        CacheStrategyInterceptorCache cacheInterceptor = new CacheStrategyInterceptorCache(isCache);
        if (isCache) {
            if (null == httpClientCacheBuilder) {
                synchronized (OkHttpClient.Builder.class) {
                    if (httpClientCacheBuilder == null)
                        httpClientCacheBuilder = new OkHttpClient.Builder()
                                .cache(cache) // 设置缓存目录
                                .addInterceptor(cacheInterceptor) // 缓存拦截器
                                .addNetworkInterceptor(cacheInterceptor) // 回调拦截器添加缓存
                                .connectTimeout(RetrofitConfig.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                                .readTimeout(RetrofitConfig.DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
                }
            }
            return httpClientCacheBuilder;
        } else {
            if (null == httpClientNoCacheBuilder) {
                synchronized (OkHttpClient.Builder.class) {
                    if (httpClientNoCacheBuilder == null)
                        httpClientNoCacheBuilder = new OkHttpClient.Builder()
                                .cache(cache)
                                .addInterceptor(cacheInterceptor)
                                .addNetworkInterceptor(cacheInterceptor)
                                .connectTimeout(RetrofitConfig.DEFAULT_TIME_OUT, TimeUnit.SECONDS)
                                .readTimeout(RetrofitConfig.DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
                }
            }
            return httpClientNoCacheBuilder;
        }
    }

    /**
     * 获取Retrofit的Builder
     */
    private Retrofit.Builder getBuilder() {
        if (builder == null) {
            throw new RuntimeException("null !");
        }
        return builder;
    }


    /**
     * 获取缓存的默认的支持HTTPS的OkHttpClientBuilder
     */
    public static OkHttpClient.Builder getHtpClientCacheBuilder() {
        if (httpClientCacheBuilder == null) {
            throw new RuntimeException("null !");
        }
        return httpClientCacheBuilder;
    }

    /**
     * 无缓存的默认的支持HTTPS的OkHttpClientBuilder
     */
    public static OkHttpClient.Builder getHttpClientNoCacheBuilder() {
        if (httpClientNoCacheBuilder == null) {
            throw new RuntimeException("null !");
        }
        return httpClientNoCacheBuilder;
    }


    /**
     * 构建不使用代理的Service
     *
     * @param isCache  true 带缓存       false   不带缓存
     */
    public <T> T createService(Class<T> clz, boolean isCache) {
        return baseServise(clz, isCache, false);
    }

    /**
     * 构建不带缓存的Service
     */
    public <T> T createService(Class<T> clz) {
        return baseServise(clz, false, false);
    }

    /**
     * 构建Service
     *
     * @param clz      创建的Class
     * @param isCache  true 带缓存       false   不带缓存
     * @param isProxy  true 使用代理     false   不带代理
     */
    public <S> S createService(Class<S> clz, boolean isCache, boolean isProxy) {
        return baseServise(clz, isCache, isProxy);
    }


    private <T> T baseServise(Class<T> clz, boolean isCache, boolean isProxy) {
        // Each call builds a new OkHttpClient from the chosen builder and leaves it set on the
        // shared Retrofit builder until the next call. For example, two createService calls create
        // two separate clients.
        return getBuilder().client(builderIsProxy(isCache, isProxy)).build().create(clz);
    }

    /**
     * 是否走代理
     *
     * @param isCache  true 带缓存     false    不带缓存
     * @param isProxy  true 使用代理     false   不带代理
     */
    private static OkHttpClient builderIsProxy(boolean isCache, boolean isProxy) {
        // isCache selects the builder. When isProxy is false, Proxy.NO_PROXY is set on that shared
        // builder so that connections go direct. When isProxy is true, the client is built with
        // whatever proxy setting the builder currently holds.
        if (isCache) {
            if (isProxy) {
                return getHtpClientCacheBuilder().build();
            } else {
                return getHtpClientCacheBuilder().proxy(Proxy.NO_PROXY).build();
            }
        } else {
            if (isProxy) {
                return getHttpClientNoCacheBuilder().build();
            } else {
                return getHttpClientNoCacheBuilder().proxy(Proxy.NO_PROXY).build();
            }
        }
    }


}
