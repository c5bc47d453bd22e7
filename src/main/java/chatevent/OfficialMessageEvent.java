package chatevent;

/**
 * Posted when an official (system) message arrived: the message tab reloads its official entry.
 */
public class OfficialMessageEvent {
}
