package aspect;

import app.annotation.DelaysMillis;
import app.annotation.IntervalsMillis;

import com.seldetia.app.R;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionManager;

import org.aspectj.lang.ProceedingJoinPoint;

import toast.ToastUtils2;

/**
 * The app's permission aspect. A woven method marked @DelaysMillis (channel permission flags) or
 * @IntervalsMillis (island permission flags) runs only when the user holds at least one of the
 * listed flags in that channel or island; otherwise the user is told and the method does not run.
 */
public class AspectRegistry {

    private static final AspectRegistry INSTANCE = new AspectRegistry();

    public static AspectRegistry aspectOf() {
        return INSTANCE;
    }

    public void around(ProceedingJoinPoint joinPoint, DelaysMillis annotation, long channelId) {
        PermissionManager.getInstance().fetchChannelPermission(channelId, new Gate(joinPoint, annotation.value()));
    }

    public void around(ProceedingJoinPoint joinPoint, IntervalsMillis annotation, long islandId) {
        PermissionManager.getInstance().fetchIslandPermission(islandId, new Gate(joinPoint, annotation.value()));
    }

    private static final class Gate implements ResultCallback<Long> {
        private final ProceedingJoinPoint joinPoint;
        private final long[] flags;

        Gate(ProceedingJoinPoint joinPoint, long[] flags) {
            this.joinPoint = joinPoint;
            this.flags = flags;
        }

        @Override
        public void onFinish(Long permission) {
            for (long flag : flags) {
                if (PermissionUtils.hasFlag(permission, flag)) {
                    try {
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        throw new RuntimeException(e);
                    }
                    return;
                }
            }
            ToastUtils2.show(R.string.no_permission);
        }

        @Override
        public void onError(int code, String message) {
            ToastUtils2.show(message);
        }
    }
}
