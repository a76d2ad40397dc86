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
    private String goodsPic;
    private int goodsNum;
    private int stockNum;
    private int brandId;
    private String brandName;
    private String userName;
    private String sendStoreNo;
    private String receivedStoreNo;
    private String goods_name;
    private int goods_num;
    private String specs_name;
    private int goodsQty;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsColor() {
        return goodsColor;
    }

    public void setGoodsColor(String goodsColor) {
        this.goodsColor = goodsColor;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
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

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSendStoreNo() {
        return sendStoreNo;
    }

    public void setSendStoreNo(String sendStoreNo) {
        this.sendStoreNo = sendStoreNo;
    }

    public String getReceivedStoreNo() {
        return receivedStoreNo;
    }

    public void setReceivedStoreNo(String receivedStoreNo) {
        this.receivedStoreNo = receivedStoreNo;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public void setSpecs_name(String specs_name) {
        this.specs_name = specs_name;
    }

    public int getGoodsQty() {
        return goodsQty;
    }
}
