/*
 * Retrofit GETs that read the app config and the front-end app version, each parsed into its own
 * result type; the request runs only when the Observable is subscribed.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.AppConfigResult;
import com.zenranor.cjtask.entity.AppVersionResult;

import retrofit2.http.GET;

import rx.Observable;

public interface ConfigService {

    @GET("/api/app/v1/config")
    Observable<AppConfigResult> getAppConfigResults();

    @GET("/api/app/v1/front-ends/app-version")
    Observable<AppVersionResult> getAppVersionResults();

}
