package cn.lanletor.toolsproject.bean;

/**
 * One stock-out order as the stock-out record and the not-yet-received stock-in lists show it.
 * sendTime is epoch milliseconds.
 */
public class StoreOutDataParser {

    /**
     * The id InCartListRequest, InCartAddRequest and StoreInBNoInRequest take to work on this
     * order's stock-in cart.
     */
    private int stockOutOrderId;
    private String sendStoreNo;
    private String sendStoreName;
    private String receivedStoreNo;
    private String receivedStoreName;
    private String senderName;
    private int totalSendNum;
    /**
     * Epoch milliseconds in a long, because the values overflow int.
     */
    private long sendTime;

    public int getStockOutOrderId() {
        return stockOutOrderId;
    }

    public String getSendStoreNo() {
        return sendStoreNo;
    }

    public String getSendStoreName() {
        return sendStoreName;
    }

    public String getReceivedStoreNo() {
        return receivedStoreNo;
    }

    public String getReceivedStoreName() {
        return receivedStoreName;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getTotalSendNum() {
        return totalSendNum;
    }

    public long getSendTime() {
        return sendTime;
    }
}
