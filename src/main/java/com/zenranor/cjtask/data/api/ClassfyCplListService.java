/*
 * Retrofit GET that lists CPL tasks for one classify id, parsing the reply into the same
 * ClassfyCpaListResult type as the CPA list.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.ClassfyCpaListResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ClassfyCplListService {

    @GET("/api/app/v1/tasks/cpl/")
    Observable<ClassfyCpaListResult> getClassfyCplListResults(@Query("classify_id") String classify_id);
}
