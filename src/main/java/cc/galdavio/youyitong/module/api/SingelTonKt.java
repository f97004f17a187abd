/*
 * Holds shared Retrofit converter and call-adapter factories and builds an OkHttp client with a
 * 100 MiB disk cache, fixed timeouts, logging that is full only in debuggable builds, and a Stetho
 * network interceptor.
 */
package cc.galdavio.youyitong.module.api;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import cc.galdavio.youyitong.AppContext;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

class SingelTonKt {

    /**
     * Created without a scheduler, so each call runs synchronously on whatever thread subscribes;
     * callers must subscribe off the Android main thread.
     */
    public static CallAdapter.Factory INS_RxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    public static Converter.Factory INS_GsonConverterFactory = GsonConverterFactory.create();

    /**
     * Retrofit uses the first converter that accepts a type, and Gson accepts any type, so this
     * factory only handles String or primitive bodies if it is registered before the Gson one.
     */
    public static ScalarsConverterFactory INS_ScalarsConverterFactory = ScalarsConverterFactory.create();

    public static OkHttpClient getOkHttpClient() {
        File cacheFile = new File(AppContext.getInstance().getCacheDir(), "OkHttpCache");
        // 1024 * 1024 * 100 = 104,857,600 bytes; each call builds a new Cache and a new client.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("HttpLogging--->", message);
            }
        });
        // In debuggable builds, BODY logs headers and full bodies of every request and response through Log.e.
        boolean debuggable = (AppContext.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // The logging interceptor sees each call once, while Stetho, as a network interceptor,
        // sees every network request including redirects and is skipped for responses served from
        // the cache.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(loggingInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .cache(cache)
                .build();
    }

}
