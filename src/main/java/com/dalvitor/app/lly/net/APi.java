/*
 * Retrofit calls relative to whatever base URL the caller's builder sets; each response comes back
 * unparsed.
 */
package com.dalvitor.app.lly.net;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The football API at Constant.zu_qiu, answering raw JSON bodies.
 */
public interface APi {
    /**
     * Every parameter is a string query value; for example, page "1" adds page=1 to the query.
     */
    @GET("list")
    Call<ResponseBody> getZqbsList(@Query("key") String key, @Query("cid") String cid, @Query("date") String date,
                                   @Query("page") String page, @Query("size") String size);

    @GET("detail")
    Call<ResponseBody> getZqbsDetail();
}
