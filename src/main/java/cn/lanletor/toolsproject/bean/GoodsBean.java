/*
 * Holds one goods line as parsed from replies. Every field has only a getter except goodsNum,
 * whose setter makes it the one value code can change after parsing. GoodInStoreVerifyAdapter sums
 * goodsNum per brand to show a brand's count.
 */
package cn.lanletor.toolsproject.bean;

/**
 * One goods line: a barcode lookup result, a cart entry or a short-stock entry. The snake_case
 * fields are the names the short-stock list of a pickup uses.
 */
public class GoodsBean {

    private int goodsId;
    private String goodsName;
    private String goodsColor;
    private String specsName;
    private String barCode;
    private int goodsNum;
    private int stockNum;
    private int brandId;
    private String brandName;
    private String userName;
    private String sendStoreNo;
    private String receivedStoreNo;
    /**
     * These snake_case fields are separate from goodsName, goodsNum and specsName and are never
     * copied into them. Read the getter that matches the source the bean came from.
     */
    private String goods_name;
    private int goods_num;
    private String specs_name;
    /**
     * goodsQty, goodsNum, goods_num and stockNum are independent counts; none is derived from
     * another here.
     */
    private int goodsQty;

    public int getGoodsId() {
        return goodsId;
    }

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

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getStockNum() {
        return stockNum;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getUserName() {
        return userName;
    }

    public String getSendStoreNo() {
        return sendStoreNo;
    }

    public String getReceivedStoreNo() {
        return receivedStoreNo;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public int getGoodsQty() {
        return goodsQty;
    }
}
