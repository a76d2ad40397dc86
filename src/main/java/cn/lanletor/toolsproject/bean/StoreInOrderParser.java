package cn.lanletor.toolsproject.bean;

/**
 * Header of a stock-in or stock-out order. sendTime is epoch milliseconds, so it can be given
 * to SimpleDateFormat.format as it is.
 */
public class StoreInOrderParser {

    private String sendStoreName;
    private String receivedStoreName;
    private String senderName;
    private int totalSendNum;
    /**
     * Null when the order has no feedback.
     */
    private String feedBack;
    /**
     * Has to be long, since epoch milliseconds overflow int.
     */
    private long sendTime;

    public String getSendStoreName() {
        return sendStoreName;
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

    public String getFeedBack() {
        return feedBack;
    }

    public long getSendTime() {
        return sendTime;
    }
}
