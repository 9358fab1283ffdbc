/*
 * Plain mutable bean of server and role attributes, all stored as strings. reportGameInfo copies
 * every field into its report map, and enterUserCenter shows only the role and server names.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 角色信息，随支付、数据上报和用户中心一起传给 SDK。
 */
public class RoleInfo {

    /**
     * No field has a default other than null; getters return null for anything the game never set.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Levels, creation time and combat value are strings, so their formatting is left to the game
     * and nothing here validates them.
     */
    private String roleLevel;
    private String roleVipLevel;
    private String roleCreateTime;
    /**
     * Free-form text reported under the key "properties"; its format is not interpreted here.
     */
    private String properties;
    /**
     * Reported under "combatValue" exactly as given, with no numeric conversion.
     */
    private String combatValue;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getCombatValue() {
        return combatValue;
    }

    public void setCombatValue(String combatValue) {
        this.combatValue = combatValue;
    }
}
