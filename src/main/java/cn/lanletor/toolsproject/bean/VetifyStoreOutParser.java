package cn.lanletor.toolsproject.bean;

/**
 * Stock-out reply read for the order made: its id and number of goods.
 */
public class VetifyStoreOutParser {

    /**
     * An int here, while orderId is a String in OrderDetailRequest.
     */
    private int orderId;
    private int orderGoodsNum;

    public int getOrderId() {
        return orderId;
    }

    public int getOrderGoodsNum() {
        return orderGoodsNum;
    }
}
