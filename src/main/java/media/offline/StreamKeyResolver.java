/*
 * Generic single-method contract that turns a list of ExoPlayer StreamKey values into a result of
 * type T.
 */
package media.offline;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * Description:
 * 根据流关键信息 (StreamKey) 列表解析出结果
 */
public interface StreamKeyResolver<T> {
    T resolve(List<StreamKey> keys);
}
