package pay;

import java.util.Map;

/**
 * The result map of an Alipay payment (PayTask.payV2): resultStatus "9000" is a completed payment,
 * "6001" one the user cancelled; memo carries the SDK's message for any other outcome.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public boolean isCancelled() {
        return "6001".equals(resultStatus);
    }
}
