/*
 * Retrofit calls for withdrawals: read the withdrawal counts and the balance, page through balance
 * history filtered by genre and through withdrawal records, and start a withdrawal.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.BalanceResult;
import com.zenranor.cjtask.entity.TiXianCountResult;
import com.zenranor.cjtask.entity.TiXianDetailResult;
import com.zenranor.cjtask.entity.TiXianJiLuDetailResult;
import com.zenranor.cjtask.entity.TiXianResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface TiXianService {

    @GET("/api/app/v1/withdrawals/create")
    Observable<TiXianCountResult> getTiXianCounts();

    @GET("/api/app/v1/balance/detail")
    Observable<BalanceResult> getBalanceResults();

    /**
     * The paging values are Strings here, unlike the int page in the task list, so callers format
     * them; a null value is left out of the query.
     */
    @GET("/api/app/v1/balance/history/index")
    Observable<TiXianDetailResult> getTiXianDetailResults(@Query("genre") String genre, @Query("page") String page, @Query("page_size") String page_size);

    @GET("/api/app/v1/withdrawals/index")
    Observable<TiXianJiLuDetailResult> getTiXianJiLuDetailResults(@Query("page") String page, @Query("page_size") String page_size);


    /**
     * Form-encoded POST carrying account, name, money and type as text; money goes out as the
     * caller formats it, with no numeric check here.
     */
    @FormUrlEncoded
    @POST("/api/app/v1/withdrawals/pull-money")
    Observable<TiXianResult> startTiXianResults(@Field("account") String account, @Field("name") String name, @Field("money") String money, @Field("type") String type);

}
