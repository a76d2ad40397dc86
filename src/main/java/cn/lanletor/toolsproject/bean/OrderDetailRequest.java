package cn.lanletor.toolsproject.bean;

/**
 * Asks for an order by id.
 */
public class OrderDetailRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All three go inside data.
         */
        private String storeNo;
        /**
         * A string here, as in OrderDetailResultV2 and OrderTakeRequest.
         */
        private String orderId;
        /**
         * An int, so it is sent as 0 when never set.
         */
        private int userStatus;

        public String getStoreNo() {
            return storeNo;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }
}
