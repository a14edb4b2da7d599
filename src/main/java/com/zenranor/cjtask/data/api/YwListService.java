/*
 * Retrofit GET for a paged CPA advert list, parsed into YwTaskResult; its path sits under /v2
 * rather than /api/app/v1 like the other services.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.YwTaskResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface YwListService {

    /**
     * All six values go as string query parameters, and sign is passed in ready-made because
     * nothing here computes it; a null value drops that parameter.
     */
    @GET("/v2/cpa-advert-list/index")
    Observable<YwTaskResult> getYwListResults(@Query("deviceIdentity") String deviceIdentity,
                                              @Query("appId") String appId,
                                              @Query("mediaUserId") String mediaUserId,
                                              @Query("sign") String sign,
                                              @Query("page") String page,
                                              @Query("getAllData") String getAllData);
}
