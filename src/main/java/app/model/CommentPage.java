/*
 * Bundles an id, a count and a list of comment entities in public fields set by the constructor.
 */
package app.model;

import com.seldetia.app.data.entity.ac.AcCommentEntity;

import java.util.List;

public class CommentPage {
    public long id;
    public int count;
    public List<AcCommentEntity> comments;

    public CommentPage(long id, int count, List<AcCommentEntity> comments) {
        this.id = id;
        this.count = count;
        this.comments = comments;
    }
}
