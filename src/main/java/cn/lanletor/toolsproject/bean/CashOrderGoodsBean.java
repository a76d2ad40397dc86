/*
 * Mutable holder for one goods line of a cash order. It carries identifiers (goodsId, goodsCode,
 * barCode, goodsSku), brand data, display text, the picture, stock and quantity counts, and price
 * and rate figures. Each getter and setter reads or writes its field directly with no checks.
 * Fields therefore keep Java defaults (0, 0.0, 0L or null) until they are set.
 */
package cn.lanletor.toolsproject.bean;

/**
 * The same fields as GoodsCashBean, except that discountPrice, memberPrice and goodsPrice are
 * double here and int there; copying a value such as 12.5 into that class requires an explicit
 * cast that drops the fraction.
 */
public class CashOrderGoodsBean {

    private int activityId;
    private String barCode;
    private int brandId;
    /**
     * The only snake_case field; its accessors are getBrand_name and setBrand_name.
     */
    private String brand_name;
    private double discountPrice;
    /**
     * Held as a String, unlike the double memberRate, so callers must parse it before any
     * arithmetic.
     */
    private String discountRate;
    private String goodsCode;
    private String goodsColor;
    private String goodsName;
    private String goodsDetail;

    /**
     * The goodsPic accessors sit above the fields; goodsPic itself is declared with the later
     * group.
     */
    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    private String goodsPic;
    private int goodsId;
    /**
     * goodsNum and stockNum are independent ints; nothing here keeps goodsNum at or below stockNum
     * or above zero.
     */
    private int goodsNum;
    private int stockNum;
    private double memberPrice;
    /**
     * An int flag rather than a boolean; no range is enforced.
     */
    private int soldout;
    private long soldonTime;
    private String goodsSku;
    private String relation;
    private String storeNo;
    private String specsName;
    private double memberRate;
    private double goodsPrice;
    /**
     * Typed Object, so readers must check or cast its runtime type; goodsPic is the String-typed
     * picture field.
     */
    private Object goodsImgUrl;

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsColor() {
        return goodsColor;
    }

    public void setGoodsColor(String goodsColor) {
        this.goodsColor = goodsColor;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getGoodsSku() {
        return goodsSku;
    }

    public void setGoodsSku(String goodsSku) {
        this.goodsSku = goodsSku;
    }

    public int getSoldout() {
        return soldout;
    }

    public void setSoldout(int soldout) {
        this.soldout = soldout;
    }

    /**
     * Returns the stored object as-is, with no conversion to String.
     */
    public Object getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public void setGoodsImgUrl(Object goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public double getMemberRate() {
        return memberRate;
    }

    public void setMemberRate(double memberRate) {
        this.memberRate = memberRate;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public long getSoldonTime() {
        return soldonTime;
    }

    public void setSoldonTime(long soldonTime) {
        this.soldonTime = soldonTime;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }


}
