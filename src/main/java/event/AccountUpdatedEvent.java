package event;

import com.seldetia.app.data.entity.AccountDataEntity;

/**
 * Posted on the EventBus after the signed-in account has been fetched and saved.
 */
public class AccountUpdatedEvent {
    public final AccountDataEntity accountData;

    public AccountUpdatedEvent(AccountDataEntity accountData) {
        this.accountData = accountData;
    }
}
