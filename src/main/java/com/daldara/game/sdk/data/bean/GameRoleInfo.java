/*
 * A mutable bean that the game fills through setters before calling SdkManager.reportGameRole.
 * That method reads each getter into a string parameter of the same name and, on success, hands
 * this same object to every advertising SDK. Object fields start null and numbers start at zero
 * until set. roleCTime, balance and uploadType are sent through String.valueOf, so an unset
 * uploadType goes out as "0".
 */
package com.daldara.game.sdk.data.bean;

/**
 * 游戏角色信息
 */
public class GameRoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Level is text here, unlike ParamStatics.role_level, which is an int.
     */
    private String roleLevel;
    // 角色创建时间（秒）
    private long roleCTime;
    /**
     * Sent as integer text, so 500 becomes "500".
     */
    private int balance;
    private String roleVip;
    /**
     * Reincarnation and fighting capacity are stored as text and sent without conversion.
     */
    private String reincarnation;
    private String fightingCapacity;
    /**
     * The party name is sent under the key partyName, the same key pay uses.
     */
    private String partyName;
    // 上报类型：3 创建角色，4 角色升级
    private int uploadType;

    /**
     * Plain accessors: a setter stores the value as given, with no validation or trimming.
     */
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

    /**
     * A long, so seconds since the epoch fit with no overflow; 1700000000 is sent as "1700000000".
     */
    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getRoleVip() {
        return roleVip;
    }

    public void setRoleVip(String roleVip) {
        this.roleVip = roleVip;
    }

    public String getReincarnation() {
        return reincarnation;
    }

    public void setReincarnation(String reincarnation) {
        this.reincarnation = reincarnation;
    }

    public String getFightingCapacity() {
        return fightingCapacity;
    }

    public void setFightingCapacity(String fightingCapacity) {
        this.fightingCapacity = fightingCapacity;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    /**
     * Only values 3 and 4 are described in the field comment; the code passes any int on
     * unchanged.
     */
    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }
}
