package com.torvidor.tsdk.entity;

/**
 * A game order; its JSON goes to the plugin, whose pay events report cpOrderId back.
 */
public class OrderInfo {

    private String cpOrderId;
    /**
     * Gson leaves null fields out of the JSON by default.
     */
    private String tcPayOrderId;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setTcPayOrderId(String tcPayOrderId) {
        this.tcPayOrderId = tcPayOrderId;
    }
}
