/*
 * Hands out one lazily created instance of each repository, kept in static fields so every caller
 * shares the same objects. Each create method builds its repository on the first call and returns
 * the stored one after that. The repositories hold no state of their own here, and all of them
 * reach the database through the manager inherited from BaseDao.
 */
package com.seldetia.app.data.repository;

/**
 * 数据存储工厂
 * 采用的是greenDao数据库
 */

public class RepositoryFactory {

    /**
     * Each field stays null until its create method is first called, and then it keeps that
     * instance for the life of the process.
     */
    private static AccountRepository accountRepository;
    private static ConversationRepository conversationRepository;
    private static ChatMessageRepository chatMessageRepository;
    private static IslandRepository islandRepository;
    private static IsChannelRepository isChannelRepository;
    private static TimeStatisticsRepository timeStatisticsRepository;
    private static UserRepository userRepository;
    private static IsNotificationRepository isNotificationRepository;

    /**
     * Returns the shared AccountRepository, building it on first use; later calls get the same
     * instance.
     */
    public static AccountRepository createAccountRepository() {
        if (accountRepository == null) {
            accountRepository = new AccountRepository();
        }
        return accountRepository;
    }

    public static ConversationRepository createConversationRepository() {
        if (conversationRepository == null) {
            conversationRepository = new ConversationRepository();
        }
        return conversationRepository;
    }

    public static ChatMessageRepository createChatMessageRepository() {
        if (chatMessageRepository == null) {
            chatMessageRepository = new ChatMessageRepository();
        }
        return chatMessageRepository;
    }

    public static IslandRepository createIslandRepository() {
        if (islandRepository == null) {
            islandRepository = new IslandRepository();
        }
        return islandRepository;
    }

    public static IsChannelRepository createIsChannelRepository() {
        if (isChannelRepository == null) {
            isChannelRepository = new IsChannelRepository();
        }
        return isChannelRepository;
    }

    public static TimeStatisticsRepository createTimeStatisticsRepository() {
        if (timeStatisticsRepository == null) {
            timeStatisticsRepository = new TimeStatisticsRepository();
        }
        return timeStatisticsRepository;
    }

    /**
     * Same lazy creation for the user repository.
     */
    public static UserRepository createUserRepository() {
        if (userRepository == null) {
            userRepository = new UserRepository();
        }
        return userRepository;
    }

    /**
     * The deprecated notification repository is still created and shared like the others.
     */
    public static IsNotificationRepository createIsNotificationRepository() {
        if (isNotificationRepository == null) {
            isNotificationRepository = new IsNotificationRepository();
        }
        return isNotificationRepository;
    }

}
