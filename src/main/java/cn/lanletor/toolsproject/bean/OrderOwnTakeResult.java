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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<GoodsBean> stockList;

        public List<GoodsBean> getStockList() {
            return stockList;
        }

        public void setStockList(List<GoodsBean> stockList) {
            this.stockList = stockList;
        }
    }
}
