package app.conversation2;

import com.seldetia.app.data.db.po.IsNotification;

/**
 * Posted on the EventBus when a new island notification (a join application) arrives by push.
 */
public class IsNotificationEvent {

    private final IsNotification notification;

    public IsNotificationEvent(IsNotification notification) {
        this.notification = notification;
    }

    public IsNotification getNotification() {
        return notification;
    }
}
