/*
 * Builds a Retrofit client for the Service interface. Its base URL comes from a system property,
 * with a built-in default. Gson turns response bodies into beans, and the RxJava adapter makes
 * each Service method return an Observable. The constructor passes the HTTP client from client()
 * into Retrofit, then creates the Service proxy, which callers get through getAPi().
 */
package com.tortelin.havemoney.net;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseModel {

    private Retrofit retrofit;
    protected Service service;

    public BaseModel() {
        if (retrofit == null) {
            // Retrofit rejects a base URL whose path does not end in a slash, so a value given
            // through the property must keep the trailing slash for relative paths such as
            // news/home to resolve.
            retrofit = new Retrofit.Builder().baseUrl(System.getProperty("havemoney.server", "https://www.server.example/index.php/"))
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

    /**
     * Connect and read both time out after 3000 ms. The logging interceptor is left at the
     * library's default level, because no level is set.
     */
    private OkHttpClient client() {//添加一个log拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        return new OkHttpClient.Builder()
                .readTimeout(3000, TimeUnit.MILLISECONDS)
                .connectTimeout(3000, TimeUnit.MILLISECONDS)
                .addInterceptor(httpLoggingInterceptor)
                //okhttp请求拦截器，发生异常时记录日志并抛给调用方
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Response response = null;

                        // newBuilder().build() gives a copy with the same URL, headers, body and
                        // tag.
                        Request request = original.newBuilder().build();

                        try {
                            response = chain.proceed(request);
                        } catch (Exception e) {
                            Log.wtf("网络请求异常" + request.tag().toString(), e);
                            // proceed declares only IOException, so catching Exception and
                            // rethrowing e still compiles under Java's precise rethrow rule, and
                            // the subscriber receives the original error.
                            throw e;
                        }

                        return response;
                    }
                })
                .build();
    }

}
