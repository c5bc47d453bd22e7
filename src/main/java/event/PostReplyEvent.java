package event;

import com.seldetia.app.data.entity.island.IsPostCommentReplyEntity;

import java.util.List;

/**
 * Posted by the comment detail screen with a comment's current replies, so the post detail screen
 * replaces that comment's reply preview. postId holds the id of the comment the replies belong to.
 */
public class PostReplyEvent {
    public final List<IsPostCommentReplyEntity> replies;
    public final long postId;

    public PostReplyEvent(List<IsPostCommentReplyEntity> replies, long postId) {
        this.replies = replies;
        this.postId = postId;
    }
}
