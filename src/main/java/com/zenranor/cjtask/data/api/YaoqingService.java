/*
 * Retrofit GETs for invite and grade data: the user's invites, the grade list and the upgrade
 * reward, each parsed into its own result type.
 */
package com.zenranor.cjtask.data.api;

import com.zenranor.cjtask.entity.BecomeVipResult;
import com.zenranor.cjtask.entity.UpgradeRewardResult;
import com.zenranor.cjtask.entity.YaoQingResult;

import retrofit2.http.GET;

import rx.Observable;

public interface YaoqingService {

    @GET("/api/app/v1/me-invites")
    Observable<YaoQingResult> getYaoQinResults();

    @GET("/api/app/v1/grades")
    Observable<BecomeVipResult> getBecomeVipResults();

    @GET("/api/app/v1/grades/upgrade-reward")
    Observable<UpgradeRewardResult> getUpgradeRewardResults();

}
