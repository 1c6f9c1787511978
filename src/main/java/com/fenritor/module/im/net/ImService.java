/*
 * Retrofit service returning RxJava Flowables. Each method maps to one GET request whose path
 * parameter fills the braces, URL-encoded, and whose body is converted into the named response
 * type.
 */
package com.fenritor.module.im.net;

import com.fenritor.module.im.net.entity.GroupInfoResponse;
import com.fenritor.module.im.net.entity.UserInfoResponse;
import com.fenritor.module.im.net.entity.UserTabInfo;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ImService {

    @GET("api/airport/v1/airRtc/group/{groupId}")
    Flowable<GroupInfoResponse> getGroupInfo(@Path("groupId") String groupId);

    @GET("api/airport/v1/ucUser/get/{userId}")
    Flowable<UserInfoResponse> getUserInfo(@Path("userId") String userId);

    @GET("api/portal/v1/portalSysMenu/getCurrentUserMenu?menuType=0")
    Flowable<UserTabInfo> getUserTabInfo();
}
