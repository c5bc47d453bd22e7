/*
 * A Retrofit interface with one form-encoded POST to /api/idenLink. It sends a share link as the
 * "url" field and returns the parsed result, wrapped in HttpResult, as an RxJava Observable.
 */
package com.seldetia.app.data.net;

import com.seldetia.app.data.entity.BiliUrlParserEntity;
import com.seldetia.app.data.net.response.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Observable;

public interface PhantomService {

    /**
     * 解析分享链接
     *
     * @param shareUrl 分享链接
     */
    @POST("/api/idenLink")
    @FormUrlEncoded
    Observable<HttpResult<BiliUrlParserEntity>> checkBiliUrl(@Field("url")String shareUrl);
}
