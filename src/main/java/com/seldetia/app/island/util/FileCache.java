/*
 * Stores string values as files in a cache directory, one instance per directory and process. Each
 * value lives in a file named after its key's hash, optionally prefixed by an expiry header.
 * FileCacheStore keeps running totals of bytes and files plus a last-use time per file, and a
 * background scan seeds these at construction. put writes the file and then calls recordWrite,
 * which evicts the least recently used files until the count and size limits fit. getAsString
 * refreshes the file's last-use time, strips the header and deletes entries whose time has passed.
 */
package com.seldetia.app.island.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * ACache
 * 文件缓存
 */
public class FileCache {

    private FileCacheStore store;
    /**
     * Keyed by absolute path plus "_" and the process id, so each process gets its own instance
     * per directory.
     */
    private static Map<String, FileCache> instances = new HashMap<String, FileCache>();

    public static FileCache getInstance(Context ctx) {
        return getInstance(ctx, "ACache");
    }

    public static FileCache getInstance(Context ctx, String cacheName) {
        File f = new File(ctx.getCacheDir(), cacheName);
        // The defaults are 50,000,000 bytes and an effectively unlimited file count.
        return getInstance(f, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static FileCache getInstance(File cacheDir) {
        return getInstance(cacheDir, 50 * 1000 * 1000, Integer.MAX_VALUE);
    }

    /**
     * If an instance already exists for this directory, it is returned as is, and the limits
     * passed here are ignored.
     */
    public static FileCache getInstance(File cacheDir, long max_zise, int max_count) {
        FileCache manager = instances.get(cacheDir.getAbsoluteFile() + getProcessSuffix());
        if (manager == null) {
            manager = new FileCache(cacheDir, max_zise, max_count);
            instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(), manager);
        }
        return manager;
    }

    private static String getProcessSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private FileCache(File cacheDir, long max_size, int max_count) {
        // Throws when the directory is missing and cannot be created.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        store = new FileCacheStore(cacheDir, max_size, max_count);
    }


    /**
     * @param key
     * @return String
     */
    public String getAsString(String key) {
        // getFile marks the entry as just used, so reads protect it from eviction as well as
        // writes.
        File file = store.getFile(key);
        if (!file.exists())
            return null;
        boolean removeFile = false;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            StringBuilder sb = new StringBuilder();
            char[] buf = new char[1024];
            int n;
            // The whole file is read as is, so a value that held newlines comes back with them.
            while ((n = in.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
            String readString = sb.toString();
            // Text without a valid header never expires and is returned whole.
            if (!CacheDataUtil.isExpired(readString)) {
                return CacheDataUtil.extractValue(readString);
            } else {
                // The delete is deferred to the finally block so it runs after the reader is
                // closed.
                removeFile = true;
                return null;
            }
        } catch (IOException e) {
            // A read error is reported as null, the same as a miss.
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (removeFile)
                remove(key);
        }
    }

    /**
     * 保存 String数据 到 缓存中
     *
     * @param key   保存的key
     * @param value 保存的String数据
     */
    public void put(String key, String value) {
        File file = store.buildFile(key);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            // Removing the old size, count and timestamp first lets recordWrite add the new file
            // without double counting, and keeps eviction from choosing the file being rewritten.
            store.timestamps.remove(file);
            store.currentSize.addAndGet(-file.length());
            store.currentCount.addAndGet(-1);
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file), 1024);
            bw.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bw != null) {
                    bw.flush();
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs even if writing failed, recording whatever length the file has.
            store.recordWrite(file);
        }
    }

    /**
     * 保存 String数据 到 缓存中
     *
     * @param key      保存的key
     * @param value    保存的String数据
     * @param saveTime 保存的时间，单位：秒
     */
    public void putWithExpiry(String key, String value, int saveTime) {
        // For saveTime 60, the value is stored as a 13-digit millisecond time, "-60 ", then the
        // value.
        put(key, CacheDataUtil.wrapWithHeader(saveTime, value));
    }

    /**
     * 移除某个key
     *
     * @param key
     * @return 是否移除成功
     */
    public boolean remove(String key) {
        return store.deleteEntry(key);
    }

    public class FileCacheStore {
        protected File directory;
        /**
         * Maps each file to its last-use time in milliseconds. It is synchronized because the scan
         * thread and callers write it concurrently, and iterating it requires holding its lock.
         */
        private final Map<File, Long> timestamps = Collections.synchronizedMap(new HashMap<File, Long>());
        private final AtomicLong currentSize; // 当前的缓存大小
        private final AtomicInteger currentCount; // 当前缓存文件的 数量

        private final long maxSize; // 最大 缓存大小
        private final int maxCount; // 最大 缓存文件数量

        private FileCacheStore(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            currentSize = new AtomicLong();
            currentCount = new AtomicInteger();
            // The directory is listed on a new thread, so the constructor does not block on it.
            startSizeCalculation();
        }

        /**
         * 启动计算缓存目录 总大小
         */
        private void startSizeCalculation() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int size = 0;
                    int count = 0;
                    // listFiles returns null when the directory cannot be listed, leaving both
                    // totals at 0. Each scanned file's lastModified serves as its initial last-use
                    // time.
                    File[] cachedFiles = directory.listFiles();
                    if (cachedFiles != null) {
                        for (File cachedFile : cachedFiles) {
                            size += fileSize(cachedFile);
                            count += 1;
                            timestamps.put(cachedFile, cachedFile.lastModified());
                        }
                        currentSize.set(size);
                        currentCount.set(count);
                    }
                }
            }).start();
        }

        /**
         * 返回文件大小
         *
         * @param file
         * @return
         */
        private long fileSize(File file) {
            return file.length();
        }

        /**
         * 为此对象创建一个新文件或获取一个旧文件，并将其存在的时间更改为当前值
         *
         * @param key
         * @return
         */
        private File getFile(String key) {
            File file = buildFile(key);
            if (file.exists()) {
                Long cur = System.currentTimeMillis();
                file.setLastModified(cur);
                timestamps.put(file, cur);
            }
            return file;
        }

        private File buildFile(String key) {
            // The name is the decimal hashCode of the key, e.g. key "a" becomes file "97".
            return new File(directory, "" + key.hashCode());
        }

        /**
         * 此方法清理该对象，以便可以创建此文件
         *
         * @param newFile 更新缓存存储状态
         */
        private void recordWrite(File newFile) {
            // 处理缓存文件数量超限的清理
            int count = currentCount.get();
            // Example: with maxCount 3 and 3 files, 3+1 > 3 evicts one file, the count drops to 2,
            // and adding the new file makes 3.
            while (count + 1 > maxCount) {
                long size = evictOldest();
                currentSize.addAndGet(-size);
                count = currentCount.addAndGet(-1);
            }
            currentCount.addAndGet(1);

            // 处理缓存大小超限的清理
            long newFileSize = fileSize(newFile);
            // Example: with maxSize 100, current 90 and a 30-byte new file, the oldest files are
            // evicted until current is at most 70.
            long size = currentSize.get();
            // Then evicts until the new file's bytes fit or nothing is left to evict. evictOldest
            // returns 0 once nothing is tracked.
            while (size + newFileSize > maxSize && !timestamps.isEmpty()) {
                long removeFileSize = evictOldest();
                size = currentSize.addAndGet(-removeFileSize);
            }
            currentSize.addAndGet(newFileSize);
            Long now = System.currentTimeMillis();
            newFile.setLastModified(now);
            timestamps.put(newFile, now);
        }

        /**
         * 删除指定的key的文件
         *
         * @param key
         * @return
         */
        private boolean deleteEntry(String key) {
            File file = buildFile(key);
            // The size is read before deleting because a deleted file reports length 0; the totals
            // change only when the delete succeeds.
            long size = fileSize(file);
            boolean deleted = file.delete();
            timestamps.remove(file);
            if (deleted) {
                currentSize.addAndGet(-size);
                currentCount.addAndGet(-1);
            }
            return deleted;
        }


        /**
         * 移除最旧 文件
         *
         * @return
         */
        private long evictOldest() {
            // An empty map yields 0, which is what stops the size loop in recordWrite.
            if (timestamps.isEmpty())
                return 0;

            Set<Map.Entry<File, Long>> entries = timestamps.entrySet();

            File oldestFile = null;
            Long oldestTime = null;
            // A linear scan for the smallest last-use time; on ties, the first entry seen is kept.
            synchronized (timestamps) {
                for (Map.Entry<File, Long> curEntry : entries) {
                    if (oldestFile == null) {
                        oldestFile = curEntry.getKey();
                        oldestTime = curEntry.getValue();
                        continue;
                    }
                    Long curTime = curEntry.getValue();
                    if (curTime < oldestTime) {
                        oldestFile = curEntry.getKey();
                        oldestTime = curTime;
                    }
                }
            }

            // Measured before deletion, since the caller subtracts this from the running size.
            long fileSize = fileSize(oldestFile);

            if (oldestFile.delete()) {
                timestamps.remove(oldestFile);
            }
            return fileSize;
        }

    }

    /**
     * 处理缓存数据的 工具类
     */
    private static class CacheDataUtil {
        static boolean isExpired(String data) {
            return isExpiredString(data);
        }

        /**
         * Returns everything after the first space when a header is present, so spaces inside the
         * value survive, e.g. "0000000000042-60 a b" gives "a b".
         */
        private static String extractValue(String data) {
            if (data == null)
                return data;
            byte[] bytes = data.getBytes();
            if (hasHeader(bytes)) {
                return data.substring(data.indexOf(' ') + 1, data.length());
            } else {
                return data;
            }
        }

        /**
         * Works like Arrays.copyOfRange: throws if from > to, and zero-fills when to runs past the
         * end.
         */
        private static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0)
                throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from,copy, 0,
                    Math.min(original.length - from, newLength));
            return copy;
        }

        /**
         * Left-pads the current milliseconds to 13 digits, e.g. 42 becomes "0000000000042", giving
         * "0000000000042-60 " for a 60-second timeout.
         */
        private static String createHeader(int timeout) {
            String destTimeStr = "" + System.currentTimeMillis();
            while (destTimeStr.length() < 13) {
                destTimeStr = "0" + destTimeStr;
            }
            return destTimeStr + "-" + timeout + " ";
        }

        private static String[] splitHeader(byte[] data) {
            if (hasHeader(data)) {
                String timeStr = new String(copyRange(data, 0, 13));
                // The bytes from index 14 up to the first space hold the timeout in seconds.
                String expireTime = new String(copyRange(data, 14, indexOfChar(data, ' ')));
                return new String[] { timeStr, expireTime };
            }
            return null;
        }

        /**
         * 判断缓存数据是否带有时间头
         *
         * @return true：有时间头 false：没有时间头
         */
        private static boolean hasHeader(byte[] data) {
            // A header needs more than 15 bytes, '-' at index 13 and the first space after index
            // 14, meaning at least one timeout digit.
            return data != null && data.length > 15 && data[13] == '-' && indexOfChar(data, ' ') > 14;
        }

        private static int indexOfChar(byte[] data, char ch) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == ch) {
                    return i;
                }
            }
            return -1;
        }

        private static boolean isExpiredString(String data) {
            return isExpiredBytes(data.getBytes());
        }

        private static boolean isExpiredBytes(byte[] data) {
            // Any parse failure, such as a non-numeric timeout, falls through to not expired.
            try {
                String[] timeInfo = splitHeader(data);
                if (timeInfo != null && timeInfo.length == 2) {
                        String destTime = timeInfo[0];
                        while (destTime.startsWith("0")) {
                            destTime = destTime.substring(1, destTime.length());
                        }
                        Long curTime = Long.valueOf(destTime);
                        Long expireTime = Long.valueOf(timeInfo[1]);
                        // An entry written at time T with timeout 60 counts as expired once the
                        // clock passes T + 60000 ms.
                        if (System.currentTimeMillis() > curTime + expireTime * 1000) {
                            return true;
                        }
                    }
                } catch (Exception e) {}
            return false;
        }


        private static String wrapWithHeader(final int timeout, final String originalString) {
            String info = createHeader(timeout);
            return info + originalString;
        }
    }
}
