/*
 * Carries the parameters of several requests in one DataBean. A caller sets the fields its request
 * uses and wraps the bean with setData, so one class serves store lists, cart lists and barcode
 * lookups.
 */
package cn.lanletor.toolsproject.bean;

/**
 * Request wrapper shared by the store lists, the cart lists and the barcode lookups.
 */
public class CommonRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Only the fields a given request needs are set; the rest stay null or 0.
     */
    public static class DataBean {

        private String storeNo;
        /**
         * sendStoreNo and receivedStoreNo name the two ends of a transfer, the same pair that
         * StoreInRecordAdapter passes from a stock-out order to the verify screen.
         */
        private String sendStoreNo;
        private String receivedStoreNo;
        private String barCode;
        private String userName;
        /**
         * page and size are int, so a request that sets no paging carries 0 for both rather than
         * null.
         */
        private int page;
        private int size;

        public String getStoreNo() {
            return storeNo;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public String getSendStoreNo() {
            return sendStoreNo;
        }

        public void setSendStoreNo(String sendStoreNo) {
            this.sendStoreNo = sendStoreNo;
        }

        public String getReceivedStoreNo() {
            return receivedStoreNo;
        }

        public void setReceivedStoreNo(String receivedStoreNo) {
            this.receivedStoreNo = receivedStoreNo;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
