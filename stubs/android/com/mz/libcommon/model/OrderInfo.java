/*
 * Stand-in for the channel SDK (com.mz.libcommon), which no registry serves: the order handed to pay().
 */
package com.mz.libcommon.model;

public class OrderInfo {
    private String cpOrderId;
    private int price;
    private String goodsName;
    private String extraParams;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }
}
