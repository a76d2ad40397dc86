package cn.lanletor.toolsproject.bean;

/**
 * Asks for the feedback (goods less or more than sent) of a finished stock-in.
 */
public class StoreInRequest {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both ids are needed. An unset one goes out as 0 rather than being omitted.
         */
        private int stockOutOrderId;
        private int stockInOrderId;

        public int getStockOutOrderId() {
            return stockOutOrderId;
        }

        public void setStockOutOrderId(int stockOutOrderId) {
            this.stockOutOrderId = stockOutOrderId;
        }

        public int getStockInOrderId() {
            return stockInOrderId;
        }

        public void setStockInOrderId(int stockInOrderId) {
            this.stockInOrderId = stockInOrderId;
        }
    }
}
