package share;

import com.seldetia.app.data.entity.html.HtmlSnsQuote;

/**
 * Posted on the EventBus when a link preview (quote) for a message or comment is ready.
 */
public class ShareEvent {
    public final long msgId;
    public final long commentId;
    public final HtmlSnsQuote snsQuote;

    public ShareEvent(long msgId, long commentId, HtmlSnsQuote snsQuote) {
        this.msgId = msgId;
        this.commentId = commentId;
        this.snsQuote = snsQuote;
    }
}
