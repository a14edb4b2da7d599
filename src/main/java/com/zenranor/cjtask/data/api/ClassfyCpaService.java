/*
 * Retrofit GET that fetches the CPA task classifies and parses them into a ClassfyCpaResult
 * Observable.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.ClassfyCpaResult;

import retrofit2.http.GET;

import rx.Observable;

public interface ClassfyCpaService {

    @GET("/api/app/v1/task-classifies/cpa")
    Observable<ClassfyCpaResult> getClassfyResults();
}
