package shareevent;

import com.seldetia.app.data.entity.html.HtmlSnsQuote;

/**
 * Posted when the link preview (quote) of a post in a channel is ready, so the post list fills it in.
 */
public class ShareEvent {
    public final long channelId;
    public final long postId;
    public final HtmlSnsQuote snsQuote;

    public ShareEvent(long channelId, long postId, HtmlSnsQuote snsQuote) {
        this.channelId = channelId;
        this.postId = postId;
        this.snsQuote = snsQuote;
    }
}
