package cn.lanletor.toolsproject.bean;

/**
 * One finished stock-in as the received list shows it. receivedTime is epoch milliseconds.
 */
public class StoreInFinishParser {

    /**
     * Goes with stockOutOrderId into StoreInRequest to fetch this stock-in's feedback.
     */
    private int stockInOrderId;
    private int stockOutOrderId;
    private String sendStoreName;
    private String receivedStoreName;
    private String senderName;
    private String receiverName;
    private int totalSendNum;
    /**
     * Can differ from totalSendNum. The difference is what StoreInResultParser lists per goods.
     */
    private int totalReceivedNum;
    /**
     * Has to be long, since milliseconds overflow int. For example 1500000000000 is far above
     * 2147483647.
     */
    private long receivedTime;

    public int getStockInOrderId() {
        return stockInOrderId;
    }

    public int getStockOutOrderId() {
        return stockOutOrderId;
    }

    public String getSendStoreName() {
        return sendStoreName;
    }

    public String getReceivedStoreName() {
        return receivedStoreName;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public int getTotalSendNum() {
        return totalSendNum;
    }

    public int getTotalReceivedNum() {
        return totalReceivedNum;
    }

    public long getReceivedTime() {
        return receivedTime;
    }
}
