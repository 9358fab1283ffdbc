/*
 * Mutable order bean passed to SDKManager.pay. Only order number, amount and product id have
 * getters, and those three are what pay sends to the platform charge.
 */
package cn.mibetia.supersdk.openapi;

/**
 * 支付订单。
 */
public class OrderInfo {

    /**
     * Kept as a string and passed on unchanged, so no parsing, rounding or currency conversion
     * happens here.
     */
    private String amount;
    /**
     * Order number from the game, sent to the charge together with the logged-in openId.
     */
    private String orderNo;
    private String productId;
    private String productName;
    /**
     * Plain long with no range check; zero or negative counts are stored as given.
     */
    private long productCount;
    private RoleInfo roleInfo;
    /**
     * Caller-supplied signature stored as given; nothing in this class computes or checks it.
     */
    private String sign;
    private String extend;
    private String currency;
    private int taskNum;
    private String extstr;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductCount(long productCount) {
        this.productCount = productCount;
    }

    public void setRoleInfo(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public void setExtstr(String extstr) {
        this.extstr = extstr;
    }
}
