/*
 * Built the same way as BaseModel, except that fuyou/ is added to the base URL. Service paths
 * declared without that prefix therefore resolve under it: reg, for example, becomes the base URL
 * followed by fuyou/reg.
 */
package com.tortelin.havemoney.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseModelPay {

    private Retrofit retrofit;
    protected Service service;

    public BaseModelPay() {

        if (retrofit == null) {
            // The plain append relies on the base value ending in a slash. A property value
            // without one would run straight into fuyou/ with no separator between them.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("havemoney.server", "https://www.server.example/index.php/") + "fuyou/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client())
                    .build();

        }
        if (service == null) {
            service = retrofit.create(Service.class);
        }
    }

    public Service getAPi() {
        return service;
    }

    private OkHttpClient client() {//添加一个log拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // No timeouts are set here, so OkHttp's defaults apply instead of the 3000 ms that
        // BaseModel uses.
        return new OkHttpClient.Builder()

                .addInterceptor(httpLoggingInterceptor)
                //okhttp请求拦截器，发生异常时记录日志并抛给调用方
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Response response = null;

                        Request request = original.newBuilder().build();

                        try {
                            response = chain.proceed(request);
                        } catch (Exception e) {
                            // The request tag goes into the log tag, then the exception is
                            // rethrown so the subscriber still sees the failure.
                            Log.wtf("网络请求异常" + request.tag().toString(), e);
                            throw e;
                        }

                        return response;
                    }
                })
                .build();
    }

}
