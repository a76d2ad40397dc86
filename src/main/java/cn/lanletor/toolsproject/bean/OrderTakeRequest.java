package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Hands over the chosen lines of an order.
 */
public class OrderTakeRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Has a setter only. The ids go out in whatever type the caller puts in. OrderDetailBean
         * ids are strings.
         */
        private List<Object> detailIds;
        /**
         * The order whose lines are handed over. detailIds pick which of its lines.
         */
        private String orderId;
        private String userName;
        private String storeNo;
        /**
         * A null remark is left out of the body by Gson.
         */
        private String remark;

        public void setDetailIds(List<Object> detailIds) {
            this.detailIds = detailIds;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getStoreNo() {
            return storeNo;
        }

        public void setStoreNo(String storeNo) {
            this.storeNo = storeNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
