package cc.galdavio.youyitong.module.api;

import cc.galdavio.youyitong.data.UserCenter;

import retrofit2.Retrofit;

/**
 * Builds the SecondApi services on the server address kept in UserCenter, with the shared
 * factories and client of SingelTonKt. The user travels in the u_id form field, so no token is
 * added.
 */
public class RetrofitService {

    private static RetrofitService instance;

    private Retrofit retrofit;
    /**
     * The address the current Retrofit was built on; a changed host setting builds a new one.
     */
    private String baseUrl;

    public static synchronized RetrofitService getInstance() {
        if (instance == null) {
            instance = new RetrofitService();
        }
        return instance;
    }

    private RetrofitService() {
    }

    public synchronized <T> T create(Class<T> service) {
        String host = UserCenter.getInstance().getHost();
        if (retrofit == null || !host.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(SingelTonKt.getOkHttpClient())
                    .addConverterFactory(SingelTonKt.INS_ScalarsConverterFactory)
                    .addConverterFactory(SingelTonKt.INS_GsonConverterFactory)
                    .addCallAdapterFactory(SingelTonKt.INS_RxJavaCallAdapterFactory)
                    .build();
            baseUrl = host;
        }
        return retrofit.create(service);
    }
}
