/*
 * Declares a second set of Retrofit endpoints, all form-encoded POSTs under the /g/v1 prefix, for
 * article editor versions, article publishing and island invite settings and codes. Each returns
 * an RxJava Observable of HttpResult with a typed body; the form keys come from the @Field
 * annotations, not from the Java parameter names.
 */
package com.seldetia.app.data.net;

import com.seldetia.app.data.entity.island.CommonOperateStatus;
import com.seldetia.app.data.entity.island.EditorVersionEntity;
import com.seldetia.app.data.entity.island.InviteFeatureStatus;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.UserInviteHistory;
import com.seldetia.app.data.entity.island.UserInviteInfo;
import com.seldetia.app.data.net.response.HttpResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Observable;

public interface GapisService {
    /***
     * 获取指定主版本的最新editor版本
     */
    @FormUrlEncoded
    @POST("/g/v1/article/editor/vcs/latest/by/major")
    Observable<HttpResult<EditorVersionEntity>> getEditorLatest(@Field("major") String uid);

    /**
     * Map values are Objects, turned into text by Retrofit's string conversion; a null value
     * throws instead of being skipped.
     */
    @FormUrlEncoded
    @POST("/g/v1/article/publish")
    Observable<HttpResult<IsPostDetailEntity>> isPostPublishV2(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("/g/v1/island/invite/setting/info")
    Observable<HttpResult<InviteFeatureStatus>> islandInviteFeatureEnable(@Field("islandId") long uid);

    @FormUrlEncoded
    @POST("/g/v1/island/invite/history/by/user")
    Observable<HttpResult<UserInviteHistory>> getUserInviteInfoById(@Field("islandId") Long uid, @Field("queryUid") Long queryUid);

    @FormUrlEncoded
    @POST("/g/v1/island/user/invite/info")
    Observable<HttpResult<UserInviteInfo>> getUserInviteInfo(@Field("islandId") long uid);

    @FormUrlEncoded
    @POST("/g/v1/island/user/submit/invite/code")
    Observable<HttpResult<CommonOperateStatus>> submitInviteCode(@Field("islandId") Long uid, @Field("inviteCode") String queryUid);


}
