package cn.lanletor.toolsproject.base;

import java.util.List;

/**
 * Goods of one brand in a stock-in or stock-out order.
 */
public class OrderStoreOutParser {

    private String brandName;
    private List<ListBean> list;

    public String getBrandName() {
        return brandName;
    }

    /**
     * These are the goods of this brand, drawn in an inner list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * One goods line: sendNum is the number sent (text), receivedNum the number received.
     */
    public static class ListBean {

        private String goodsName;
        private String goodsColor;
        private String specsName;
        private String barCode;
        /**
         * sendNum is text while receivedNum is a number, so sendNum must be parsed before the two
         * are compared.
         */
        private String sendNum;
        private int receivedNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsColor() {
            return goodsColor;
        }

        public String getSpecsName() {
            return specsName;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getSendNum() {
            return sendNum;
        }

        public int getReceivedNum() {
            return receivedNum;
        }
    }
}
