/*
 * Exercises the repositories from RepositoryFactory against the database that DbManager opens,
 * reopening the store before each test. Conversations come from a helper that fixes the local and
 * other uids, and lists are fetched per local uid. Accounts go in through AccountMapper from a
 * login entity, so the mapper and insertOrUpdate together decide what survives a second save.
 */
package com.seldetia.app.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldetia.app.data.db.mapper.AccountMapper;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.db.po.Conversation;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.repository.AccountRepository;
import com.seldetia.app.data.repository.ConversationRepository;
import com.seldetia.app.data.repository.RepositoryFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The local greenDAO store: DbManager opened as the app opens it, rows written and read through the repositories. */
@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Before
    public void open() {
        // Closing and then calling init again reopens the database, so each test starts from the
        // same open sequence the app uses, whatever an earlier test left.
        DbManager.getInstance().closeDataBase();
        DbManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * All conversations share localUid 5 and otherUid 9; only the id, nickname and update time
     * vary.
     */
    private static Conversation conversation(long conversationId, String nickname, long updateTime) {
        Conversation c = new Conversation();
        c.conversationId = conversationId;
        c.localUid = 5;
        c.otherUid = 9;
        c.otherNickname = nickname;
        c.lastUpdateTime = updateTime;
        return c;
    }

    /** A conversation saved again under the same conversation id updates its row instead of adding one. */
    @Test
    public void conversationIsStoredAndMergedByConversationId() {
        ConversationRepository repository = RepositoryFactory.createConversationRepository();
        // Conversation 77 is saved twice, first as Ann at 100 and then as Anna at 200;
        // conversation 78 is saved once as Bob at 150.
        repository.insertOrUpdate(conversation(77, "Ann", 100));
        repository.insertOrUpdate(conversation(77, "Anna", 200));
        repository.insertOrUpdate(conversation(78, "Bob", 150));

        List<Conversation> list = repository.getAllList(5L);
        // Two rows, not three, for local uid 5: the second save of 77 replaced its row. Index 0
        // holds 77 with the later name and time.
        assertEquals(2, list.size());
        assertEquals("Anna", list.get(0).otherNickname);
        assertEquals(200, list.get(0).lastUpdateTime);
        // No rows belong to local uid 6.
        assertEquals(0, repository.getAllList(6L).size());

        repository.deleteByConversationId(78);
        assertNull(repository.getByConversationId(78));
    }

    /** The login answer is kept as the account; a later profile without a mobile keeps the stored one. */
    @Test
    public void accountKeepsItsMobileWhenAProfileLacksIt() {
        AccountRepository repository = RepositoryFactory.createAccountRepository();
        AccountDataEntity login = new AccountDataEntity();
        login.accountInfo = new UserInfoEntity();
        login.accountInfo.uid = 42;
        login.accountInfo.mobile = "13800000000";
        login.accountInfo.nickName = "Ann";
        // The first save stores uid 42 with a mobile and the nickName Ann.
        repository.insertOrUpdate(new AccountMapper().transform(login));

        // The second save reuses the same entity with mobile set to null and auditNickName Anna
        // added.
        login.accountInfo.mobile = null;
        login.accountInfo.auditNickName = "Anna";
        repository.insertOrUpdate(new AccountMapper().transform(login));

        Account account = repository.getByUid(42L);
        // The stored mobile survives the null, and getShowNickName gives Anna, the auditNickName,
        // over the nickName Ann.
        assertEquals("13800000000", account.getMobile());
        assertEquals("Anna", account.getShowNickName());
        repository.deleteByUid(42L);
        assertNull(repository.getByUid(42L));
    }
}
