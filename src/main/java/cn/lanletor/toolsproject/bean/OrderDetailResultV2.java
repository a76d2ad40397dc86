package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Reply of the order detail, parsed whole: envelope and the order.
 */
public class OrderDetailResultV2 {

    /**
     * Unlike the other envelopes there is no message, so only status and code tell success.
     */
    private boolean status;
    private String code;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        private String orderPrice;
        /**
         * Taken from the reply as it is, not counted from list.
         */
        private int orderGoodsNum;
        private String contacts;
        private String remark;
        /**
         * Lines are grouped per activity. Walk every detailList to see all lines of the order.
         */
        private List<OrderDetailBeanV2> list;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public int getOrderGoodsNum() {
            return orderGoodsNum;
        }

        public String getContacts() {
            return contacts;
        }

        public String getRemark() {
            return remark;
        }

        public List<OrderDetailBeanV2> getList() {
            return list;
        }
    }
}
