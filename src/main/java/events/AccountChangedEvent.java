package events;

/**
 * Posted when the signed-in account was edited locally: screens showing it rebind the stored account.
 */
public class AccountChangedEvent {
}
