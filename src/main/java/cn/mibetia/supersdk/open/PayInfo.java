/*
 * Mutable payment request from the game. SuperPlatform.pay turns price into the order amount,
 * serverId into the role's server, and cutsomInfo into the order's extend field.
 */
package cn.mibetia.supersdk.open;

/**
 * 支付参数
 */
public class PayInfo {
    /**
     * An int; pay sends it as its decimal string, so 6 becomes "6".
     */
    private int price;
    private String serverId;
    private String productName;
    private int productNumber;
    /**
     * Passed unchanged as the order's extend value.
     */
    private String cutsomInfo;

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public String getCutsomInfo() {
        return cutsomInfo;
    }

    public void setCutsomInfo(String cutsomInfo) {
        this.cutsomInfo = cutsomInfo;
    }
}
