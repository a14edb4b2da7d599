/*
 * Retrofit GET that fetches the CPL task classifies as an RxJava 1 Observable, reusing the
 * ClassfyCpaResult type.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.ClassfyCpaResult;

import retrofit2.http.GET;

import rx.Observable;

public interface ClassfyCpLService {

    @GET("/api/app/v1/task-classifies/cpl")
    Observable<ClassfyCpaResult> getCplClassfyResults();
}
