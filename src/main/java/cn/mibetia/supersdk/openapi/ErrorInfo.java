/*
 * Immutable pair of numeric code and message that SDKManager puts in every failure callback it
 * sends to the game.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 错误信息：错误码和可读的错误描述。toString 用于直接显示（如 toast）。
 */
public class ErrorInfo {

    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        // For code 1002 and message "X" this yields "X (1002)"; a null message prints as "null
        // (1002)".
        return errorMsg + " (" + errorCode + ")";
    }
}
