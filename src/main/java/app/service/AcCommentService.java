/*
 * Wraps the comment endpoints of the REST client. Each method builds the matching request from
 * mRestClient and passes it, together with the caller's callback, to addSubscription inherited
 * from BaseLogic. The class keeps no state of its own, and the context goes only to the BaseLogic
 * constructor.
 */
package app.service;

import android.content.Context;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ac.AcCommentEntity;
import com.seldetia.app.data.entity.ac.AcCommentResultEntity;
import com.seldetia.app.data.entity.ac.req.AcCommentListParams;
import com.seldetia.app.data.entity.ac.req.AcCommentParams;
import com.seldetia.app.logic.BaseLogic;
import com.seldetia.app.logic.ResultCallback;

public class AcCommentService extends BaseLogic {

    public AcCommentService(Context context) {
        super(context);
    }

    //发送留言
    public void postComment(AcCommentParams params, ResultCallback<AcCommentResultEntity> callback) {
        addSubscription(mRestClient.acComment(params), callback);
    }

    //删除留言
    public void deleteComment(long cid, ResultCallback<EmptyDataEntity> callback) {
        // Only the comment id is needed to delete, and success carries an EmptyDataEntity with no
        // fields to read.
        addSubscription(mRestClient.acDeleteComment(cid), callback);
    }

    //获取单个评论
    public void getComment(long cid, ResultCallback<AcCommentResultEntity> callback) {
        // Reports through AcCommentResultEntity, the same result type as postComment.
        addSubscription(mRestClient.acGetComment(cid), callback);
    }

    //获取发言列表
    public void listComments(AcCommentListParams params, ResultCallback<CommonListResultEntity<AcCommentEntity>> callback) {
        // Unlike the single-comment calls, the list arrives wrapped in a CommonListResultEntity.
        addSubscription(mRestClient.acCommentList(params), callback);
    }
}
