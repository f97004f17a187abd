package cc.galdavio.youyitong.api;

import android.text.TextUtils;

import cc.galdavio.youyitong.data.UserCenter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services of the api/*Interface files on the server address kept in UserCenter.
 * Every call of a logged-in user carries the session token as the token query parameter, unless
 * the call already names one.
 */
public class RetrofitWrapper {

    private static RetrofitWrapper instance;

    private Retrofit retrofit;
    /**
     * The address the current Retrofit was built on; a changed host setting builds a new one.
     */
    private String baseUrl;

    public static synchronized RetrofitWrapper getInstance() {
        if (instance == null) {
            instance = new RetrofitWrapper();
        }
        return instance;
    }

    private RetrofitWrapper() {
    }

    public synchronized <T> T create(Class<T> service) {
        String host = UserCenter.getInstance().getHost();
        if (retrofit == null || !host.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new TokenInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = host;
        }
        return retrofit.create(service);
    }

    private static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = UserCenter.getInstance().getToken();
            if (TextUtils.isEmpty(token) || request.url().queryParameter("token") != null) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url().newBuilder().addQueryParameter("token", token).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
