/*
 * Retrofit calls for home data: announces, home-page banners and broadcasts, plus a boot POST,
 * each returned as an Observable of its own result type.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.AnnouncesResult;
import com.zenranor.cjtask.entity.BannersResult;
import com.zenranor.cjtask.entity.BaseResult;
import com.zenranor.cjtask.entity.BroadCastResult;

import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface HomeService {

    /**
     * This POST has no body or parameters, and only the generic BaseResult is parsed from the
     * reply.
     */
    @POST("/api/app/v1/boots")
    Observable<BaseResult> postStartResult();

    @GET("/api/app/v1/announces")
    Observable<AnnouncesResult> getAnnouncesResult();

    @GET("/api/app/v1/banners/home-page")
    Observable<BannersResult> getBannersResult();

    @GET("/api/app/v1/broadcasts")
    Observable<BroadCastResult> getBroadCastResults();

}
