package cn.lanletor.toolsproject.bean;

/**
 * Asks for (or clears) the stock-in cart of a stock-out order.
 */
public class InCartListRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The only key. The same id names the cart whether it is listed or cleared.
         */
        private int stockOutOrderId;

        public int getStockOutOrderId() {
            return stockOutOrderId;
        }

        public void setStockOutOrderId(int stockOutOrderId) {
            this.stockOutOrderId = stockOutOrderId;
        }
    }
}
