package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Reply of a pickup, parsed whole. data.stockList holds the goods short of stock, null when
 * everything was handed over.
 */
public class OrderOwnTakeResult {

    private boolean status;
    private String code;
    private String message;
    /**
     * Null when the reply lacks data, so guard it before calling getStockList.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null means every chosen line was handed over.
         */
        private List<GoodsBean> stockList;

        public List<GoodsBean> getStockList() {
            return stockList;
        }
    }
}
