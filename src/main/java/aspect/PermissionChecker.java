package aspect;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.annotation.Names;

import com.seldetia.app.ui.dialog.SysPermDialog;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The app's runtime-permission aspect: a woven method marked @Names(permissions) runs only once
 * those Android permissions are granted (asked for through SysPermDialog, which explains and
 * counts the requests); if they are refused, the method does not run.
 */
public class PermissionChecker {

    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker aspectOf() {
        return INSTANCE;
    }

    public void checkPermission(final ProceedingJoinPoint joinPoint, Names names) {
        Object target = joinPoint.getThis();
        FragmentActivity activity = null;
        if (target instanceof FragmentActivity) {
            activity = (FragmentActivity) target;
        } else if (target instanceof Fragment) {
            Activity host = ((Fragment) target).getActivity();
            if (host instanceof FragmentActivity) {
                activity = (FragmentActivity) host;
            }
        }
        String[] permissions = names != null ? names.value() : new String[0];
        SysPermDialog.getInstance().checkPermissions(activity, granted -> {
            if (Boolean.TRUE.equals(granted)) {
                try {
                    joinPoint.proceed();
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
            }
        }, permissions);
    }
}
