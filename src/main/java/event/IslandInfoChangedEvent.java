package event;

/**
 * Posted when an island's shown cover, title or banner is (re)loaded, so lists showing the island
 * can follow.
 */
public class IslandInfoChangedEvent {
    public final long islandId;
    public final String coverUrl;
    public final String title;
    public final String bannerUrl;

    public IslandInfoChangedEvent(long islandId, String coverUrl, String title, String bannerUrl) {
        this.islandId = islandId;
        this.coverUrl = coverUrl;
        this.title = title;
        this.bannerUrl = bannerUrl;
    }
}
