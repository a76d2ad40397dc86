package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Stock-out reply read for the goods short of stock; empty or missing when the order was made.
 */
public class OutStoreErrorParser {

    /**
     * Null when the reply has no stockList key. Check it before iterating.
     */
    private List<GoodsBean> stockList;

    public List<GoodsBean> getStockList() {
        return stockList;
    }
}
