/*
 * Two Retrofit POSTs: one uploads an image as a raw RequestBody and returns UploadImageResult, the
 * other commits a CPA task.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.BaseResult;
import com.zenranor.cjtask.entity.UploadImageResult;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface CommitService {

    @POST("/api/app/v1/upload-images")
    Observable<UploadImageResult> uploadImage(@Body RequestBody file);

    /**
     * task_id fills the path segment, and the body goes out as the caller built it, with no form
     * encoding.
     */
    @POST("/api/app/v1/user-tasks/cpa/{task_id}/commit")
    Observable<BaseResult> commitInfo(@Path("task_id") String task_id, @Body RequestBody body);
}
