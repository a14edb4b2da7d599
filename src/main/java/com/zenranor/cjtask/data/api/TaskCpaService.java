/*
 * Retrofit calls for the CPA task life cycle: read a task's detail, receive it, cancel it, commit
 * proof, read the status list, and page through the user's tasks by status. Receive, cancel and
 * commit all parse into TaskLingQuResult.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.TaskCpaResult;
import com.zenranor.cjtask.entity.TaskLingQuResult;
import com.zenranor.cjtask.entity.TaskStatusResult;
import com.zenranor.cjtask.entity.UserTaskResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskCpaService {

    @GET("/api/app/v1/tasks/cpa/{id}")
    Observable<TaskCpaResult> getTaskCpaResults(@Path("id") String id);

    @POST("/api/app/v1/tasks/cpa/{task_id}/receive")
    Observable<TaskLingQuResult> receiveTaskCpaResults(@Path("task_id") String task_id);

    /**
     * Unlike receive, the cancel path has no cpa segment.
     */
    @POST("/api/app/v1/user-tasks/{task_id}/cancel")
    Observable<TaskLingQuResult> cancelTaskCpaResults(@Path("task_id") String task_id);

    @FormUrlEncoded
    @POST("/api/app/v1/user-tasks/cpa/{task_id}/commit")
    Observable<TaskLingQuResult> commitTaskCpaResults(@Path("task_id") String task_id, @Field("msg") String msg, @Field("images") String[] images);

    @GET("/api/app/v1/user-tasks/statuses")
    Observable<TaskStatusResult> getTaskStatusResults();

    /**
     * page is a primitive int and is always sent; a null status is dropped from the query by
     * Retrofit.
     */
    @GET("/api/app/v1/user-tasks")
    Observable<UserTaskResult> getUserTasksResults(@Query("status") String status, @Query("page") int page);

}
