package events;

/**
 * Posted when the signed-in account's data changed on the server (a wallet bound, a game card added): screens showing the account reload it.
 */
public class AccountRefreshEvent {
}
