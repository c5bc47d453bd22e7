package syncevent;

/**
 * Posted when the private conversations should be synced with the server (the message tab asks
 * ConversationManager for it while a user is signed in).
 */
public class ConversationSyncEvent {
}
