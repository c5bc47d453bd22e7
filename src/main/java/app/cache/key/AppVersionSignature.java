/*
 * Builds one cache Key per package name from the installed version code and keeps it in a static
 * concurrent map. get looks the key up, and on a miss create asks the PackageManager for the
 * package info. It wraps the versionCode string in an ObjectKey. When the info can't be resolved,
 * a random UUID stands in, so that key matches no key built in another run of the process.
 */
package app.cache.key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.cache.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A factory class to create {@link app.image.cache.Key Keys} based on the current android
 * application version.
 */
public final class AppVersionSignature {
  /**
   * Static and never cleared, so once an entry is stored every later get for that package returns
   * the same Key instance.
   */
  private static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

  @Nullable
  private static PackageInfo fetchPackageInfo(@NonNull Context context) {
    try {
      return context.getPackageManager()
          .getPackageInfo(context.getPackageName(), /*flags=*/ 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
    }
    return null;
  }

  private static String versionOf(@Nullable PackageInfo info) {
    return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
  }

  @NonNull
  public static Key get(@NonNull Context context) {
    String packageName = context.getPackageName();

    Key result = signatureCache.get(packageName);
    if (result == null) {
      result = create(context);
      // Two threads can both miss and both create a key. putIfAbsent keeps the first stored key,
      // and the losing thread returns that stored key instead of its own, so all callers end up
      // sharing one instance.
      Key toReturn = signatureCache.putIfAbsent(packageName, result);
      if (toReturn != null) {
        result = toReturn;
      }
    }
    return result;
  }

  @NonNull
  private static Key create(@NonNull Context context) {
    PackageInfo packageInfo = fetchPackageInfo(context);
    return new ObjectKey(versionOf(packageInfo));
  }
}
