/*
 * Immutable role event for data reporting: the constructor fixes the event type code and the role
 * fields, and getters read them back. extra holds free-form string pairs and is stored as the same
 * map the caller passed. SuperPlatform.collectData copies the role fields into a RoleInfo and
 * turns extra into a JSON string.
 */
package cn.mibetia.supersdk.open;

import java.util.Map;

/**
 * 角色数据上报：1 进入游戏，2 创建角色，3 角色升级，4 角色退出
 */
public class CollectInfo {
    private final int eventType;
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    /**
     * Stored as an int; collectData sends it as its decimal string, so 10 becomes "10".
     */
    private final int roleLevel;
    private final String description;
    /**
     * The caller's map itself, so later changes by the caller show through getExtra.
     */
    private final Map<String, String> extra;

    public CollectInfo(int eventType, String serverId, String serverName, String roleId, String roleName,
                       int roleLevel, String description, Map<String, String> extra) {
        this.eventType = eventType;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.description = description;
        this.extra = extra;
    }

    public int getEventType() {
        return eventType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }


    public Map<String, String> getExtra() {
        return extra;
    }
}
