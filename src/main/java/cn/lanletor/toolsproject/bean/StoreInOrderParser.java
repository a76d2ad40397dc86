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
    private String feedBack;
    private long sendTime;

    public String getSendStoreName() {
        return sendStoreName;
    }

    public void setSendStoreName(String sendStoreName) {
        this.sendStoreName = sendStoreName;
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

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }
}
