package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.MyIncomesResult;

import retrofit2.http.GET;

import rx.Observable;

public interface IncomesService {

    @GET("/api/app/v1/me-incomes")
    Observable<MyIncomesResult> getInComesResults();

}
