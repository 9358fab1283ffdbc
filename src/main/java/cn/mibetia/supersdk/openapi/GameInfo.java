/*
 * Mutable bean the game fills and passes to SDKManager.reportGameInfo, which copies its event
 * type, extend and each RoleInfo field into one report map.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 游戏数据上报：事件类型、透传数据和角色。
 */
public class GameInfo {

    private int eventType;
    private String extend;
    /**
     * Must be set before reporting, because reportGameInfo reads every role field without a null
     * check.
     */
    private RoleInfo roleInfo;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }
}
