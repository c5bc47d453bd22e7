// Stand-in for Aliyun face verification (com.aliyun.aliyunface, not in the registry): a verification
// result (1000 = passed).
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
