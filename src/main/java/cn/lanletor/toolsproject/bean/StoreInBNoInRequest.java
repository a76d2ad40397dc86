package cn.lanletor.toolsproject.bean;

/**
 * Submits the stock-in cart of a stock-out order.
 */
public class StoreInBNoInRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The id whose stock-in cart InCartAddRequest filled. That cart is what gets submitted.
         */
        private int stockOutOrderId;
        /**
         * Primitive id, so an unset one goes out as 0.
         */
        private String userName;

        public int getStockOutOrderId() {
            return stockOutOrderId;
        }

        public void setStockOutOrderId(int stockOutOrderId) {
            this.stockOutOrderId = stockOutOrderId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
