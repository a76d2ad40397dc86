/*
 * Mutable holder for a goods line with the same fields as CashOrderGoodsBean, but with its three
 * price fields held as whole numbers. Each accessor reads or writes its field directly with no
 * validation or conversion. Unset fields stay at Java defaults: 0 for the ints, 0.0 for
 * memberRate, 0L for soldonTime and null for references.
 */
package cn.lanletor.toolsproject.bean;

/**
 * Where code moves values between this class and CashOrderGoodsBean, prices need a cast from
 * double to int that truncates, so 19.99 becomes 19.
 */
public class GoodsCashBean {

    private int activityId;
    private String barCode;
    private int brandId;
    /**
     * snake_case field read through getBrand_name and setBrand_name.
     */
    private String brand_name;
    /**
     * discountPrice, memberPrice and goodsPrice are int, so a fractional amount cannot be stored;
     * callers must round or scale first.
     */
    private int discountPrice;
    /**
     * A String, while memberRate below is a double; the two rates need different handling before
     * calculation.
     */
    private String discountRate;
    private String goodsCode;
    private String goodsColor;
    private String goodsName;
    private String goodsDetail;

    /**
     * Accessors for goodsPic come before its declaration, which is in the second field group.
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
     * No rule here ties goodsNum to stockNum; either may be any int, including negative.
     */
    private int goodsNum;
    private int stockNum;
    private int memberPrice;
    /**
     * An int flag with no enforced values.
     */
    private int soldout;
    private long soldonTime;
    private String goodsSku;
    private String relation;
    private String storeNo;
    private String specsName;
    /**
     * Stays double even though the prices are int, so a computed member price must be narrowed
     * back to int by the caller.
     */
    private double memberRate;
    private int goodsPrice;
    /**
     * Typed Object, so its content must be type-checked before use; getGoodsPic returns the String
     * picture.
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

    public int getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(int memberPrice) {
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

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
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
     * Returns whatever object was stored, unchanged.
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

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(int goodsPrice) {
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
