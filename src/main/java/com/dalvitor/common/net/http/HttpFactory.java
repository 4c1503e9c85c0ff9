/*
 * Builds one Retrofit client on BASE_URL, with Gson parsing the bodies and RxJava 2 turning each
 * call into an Observable, then caches the ApiService proxy it creates. Both getters hand back
 * that cached proxy, so every caller shares it.
 */
package com.dalvitor.common.net.http;

import android.content.Context;

import com.dalvitor.common.bean.JieZhiInfo;
import com.dalvitor.common.bean.PxInfo;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Builds the Retrofit services of the app's API.
 */
public class HttpFactory {
    /**
     * The API's address: on this machine the stand-in of stubs/server answers here.
     */
    public static final String BASE_URL = "http://127.0.0.1:8901/";
    /**
     * Null until the first getInstance call, then reused by every later call.
     */
    private static ApiService sApiService;

    public interface ApiService {
        /**
         * Each argument becomes a query parameter of goods/search, with page as an integer and the
         * flags passed as strings.
         */
        @GET("goods/search")
        Observable<JieZhiInfo> getJieZhiInfo(@Query("keyword") String keyword, @Query("page") int page, @Query("sort") String sort,
                                             @Query("is_tmall") String isTmall, @Query("has_coupon") String hasCoupon,
                                             @Query("need_free_shipment") String needFreeShipment, @Query("need_prepay") String needPrepay);

        @GET("px/list")
        Observable<PxInfo> getPxInfo();
    }

    public static ApiService getInstance(Context context) {
        if (sApiService == null) {
            sApiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return sApiService;
    }

    /**
     * Returns the same proxy as getInstance, so goods and px calls share one client.
     */
    public static ApiService getInstancePX(Context context) {
        return getInstance(context);
    }
}
