/*
 * Immutable login result that SDKManager.toUserData builds from the platform account plus a
 * computed signature. The game only reads it through getters, and toString is a log-friendly
 * summary.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 登录成功后的用户数据。sign 是对 appId、openId、token、timestamp 用 signKey 做的签名，游戏服务端可据此校验。
 */
public class UserData {

    private final String openId;
    private final String token;
    /**
     * Platform-issued timestamp, kept as a long and included verbatim in the signed text.
     */
    private final long timestamp;
    /**
     * A 32-character lowercase hex digest computed in SDKManager.toUserData, so a verifier must
     * use the same field order and separators.
     */
    private final String sign;
    private final String areaId;
    /**
     * Copied straight from the platform account's auth flag without interpretation.
     */
    private final boolean auth;
    private final String birthday;
    private final int gender;

    public UserData(String openId, String token, long timestamp, String sign, String areaId,
                    boolean auth, String birthday, int gender) {
        this.openId = openId;
        this.token = token;
        this.timestamp = timestamp;
        this.sign = sign;
        this.areaId = areaId;
        this.auth = auth;
        this.birthday = birthday;
        this.gender = gender;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getAreaId() {
        return areaId;
    }

    public boolean isAuth() {
        return auth;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * 0 未知，1 男，2 女
     */
    public int getGender() {
        return gender;
    }

    @Override
    public String toString() {
        // Leaves out token and sign, so logging this object does not print them.
        return "UserData{openId='" + openId + "', timestamp=" + timestamp + ", areaId='" + areaId
                + "', auth=" + auth + ", birthday='" + birthday + "', gender=" + gender + '}';
    }
}
