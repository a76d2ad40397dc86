package cn.lanletor.toolsproject.bean;

/**
 * One stock-out order as the stock-out record and the not-yet-received stock-in lists show it.
 * sendTime is epoch milliseconds.
 */
public class StoreOutDataParser {

    private int stockOutOrderId;
    private String sendStoreNo;
    private String sendStoreName;
    private String receivedStoreNo;
    private String receivedStoreName;
    private String senderName;
    private int totalSendNum;
    private long sendTime;

    public int getStockOutOrderId() {
        return stockOutOrderId;
    }

    public void setStockOutOrderId(int stockOutOrderId) {
        this.stockOutOrderId = stockOutOrderId;
    }

    public String getSendStoreNo() {
        return sendStoreNo;
    }

    public void setSendStoreNo(String sendStoreNo) {
        this.sendStoreNo = sendStoreNo;
    }

    public String getSendStoreName() {
        return sendStoreName;
    }

    public void setSendStoreName(String sendStoreName) {
        this.sendStoreName = sendStoreName;
    }

    public String getReceivedStoreNo() {
        return receivedStoreNo;
    }

    public void setReceivedStoreNo(String receivedStoreNo) {
        this.receivedStoreNo = receivedStoreNo;
    }

    public String getReceivedStoreName() {
        return receivedStoreName;
    }

    public void setReceivedStoreName(String receivedStoreName) {
        this.receivedStoreName = receivedStoreName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getTotalSendNum() {
        return totalSendNum;
    }

    public void setTotalSendNum(int totalSendNum) {
        this.totalSendNum = totalSendNum;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
