package cn.lanletor.toolsproject.bean;

/**
 * Reply of the stock-in list read only for its top-level total, the number of orders not yet
 * received.
 */
public class StoreInNumParser {

    /**
     * Defaults to 0 when missing, which reads as nothing left to receive.
     */
    private int total;

    public int getTotal() {
        return total;
    }
}
