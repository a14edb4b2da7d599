/*
 * Retrofit GET that lists CPA tasks for one classify, sending the id as the classify_id query
 * parameter; Retrofit omits the parameter when the id is null.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.ClassfyCpaListResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ClassfyCpaListService {

    @GET("/api/app/v1/tasks/cpa/")
    Observable<ClassfyCpaListResult> getClassfyCpaListResults(@Query("classify_id") String classify_id);
}
