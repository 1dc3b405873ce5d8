/*
 * A mutable order bean that the game fills before calling SdkManager.pay. pay copies every getter
 * into a string map, so each field becomes one request parameter of the same name. On success, pay
 * passes this object itself to each advertising SDK. Unset object fields stay null and numbers
 * stay zero, so an unset exchangeRate is sent as "0".
 */
package com.daldara.game.sdk.platform;

/**
 * 支付订单信息
 */
public class PayData {
    // 金额（元）
    private double money;
    private String productName;
    /**
     * Sent under the key productDec, spelled exactly as the field name.
     */
    private String productDec;
    private String productId;
    /**
     * The count is an int and goes out as integer text, so 2 becomes "2".
     */
    private int productCount;
    private String currencyName;
    /**
     * An int rate, sent through String.valueOf; a fractional rate cannot be stored here.
     */
    private int exchangeRate;
    // 游戏订单号
    private String extInfo;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    /**
     * The role's balance as an int, sent as integer text.
     */
    private int balance;
    private String roleVip;
    private String partyName;

    /**
     * A double, so pay sends its String.valueOf form: 0.1 stays "0.1", while 30 is sent as "30.0".
     */
    public double getMoney() {
        return money;
    }

    /**
     * Setters store values as given, with no range or null checks.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDec() {
        return productDec;
    }

    public void setProductDec(String productDec) {
        this.productDec = productDec;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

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

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
