package share;

import com.seldetia.app.data.entity.html.HtmlSnsQuote;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Link previews (quotes) for links found in messages: kept per url, and built for a plain web page
 * from its title and og:image, then posted as a ShareEvent.
 */
public class MessageSender {

    private static final MessageSender INSTANCE = new MessageSender();
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>([^<]*)</title>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMAGE = Pattern.compile("<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]+)\"", Pattern.CASE_INSENSITIVE);

    private final Map<String, HtmlSnsQuote> quotes = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void cacheQuote(String url, HtmlSnsQuote quote) {
        quotes.put(url, quote);
    }

    /** The quote kept for the url, or null. */
    public HtmlSnsQuote getCachedQuote(String url) {
        return quotes.get(url);
    }

    /** Posts the page's quote for the message: the cached one, else one read from the page. */
    public void showWebPage(long msgId, long fromId, String url) {
        HtmlSnsQuote cached = quotes.get(url);
        if (cached != null) {
            EventBus.getDefault().post(new ShareEvent(msgId, fromId, cached));
            return;
        }
        executor.execute(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                String html = response.body() == null ? "" : response.body().string();
                Matcher title = TITLE.matcher(html);
                if (!title.find()) {
                    return;
                }
                HtmlSnsQuote quote = new HtmlSnsQuote();
                quote.title = title.group(1).trim();
                quote.url = url;
                quote.type = HtmlSnsQuote.TYPE_ARTICLE;
                Matcher image = IMAGE.matcher(html);
                quote.imageUrl = image.find() ? image.group(1) : null;
                cacheQuote(url, quote);
                EventBus.getDefault().post(new ShareEvent(msgId, fromId, quote));
            } catch (Exception ignored) {
                // No preview for a page that cannot be read.
            }
        });
    }
}
