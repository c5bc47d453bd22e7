// Stand-in for Aliyun face verification (com.aliyun.aliyunface, not in the registry): the verification
// result callback.
package com.aliyun.aliyunface.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
