package event;

/** Posted when a web page changed the user's blacklist: screens showing it reload it. */
public class BlacklistRefreshEvent {
}
