package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Reply of the order detail, parsed whole: envelope and the order.
 */
public class OrderDetailResultV2 {

    private boolean status;
    private String code;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderId;
        private String orderPrice;
        private int orderGoodsNum;
        private String contacts;
        private String remark;
        private List<OrderDetailBeanV2> list;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public int getOrderGoodsNum() {
            return orderGoodsNum;
        }

        public void setOrderGoodsNum(int orderGoodsNum) {
            this.orderGoodsNum = orderGoodsNum;
        }

        public String getContacts() {
            return contacts;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<OrderDetailBeanV2> getList() {
            return list;
        }

        public void setList(List<OrderDetailBeanV2> list) {
            this.list = list;
        }
    }
}
