/*
 * Holds one till goods line with a getter and setter for every field, so it can be filled by a
 * parser or built by hand for a goods without a barcode. CashOrderRequest keeps these lines in its
 * goodsList and codelessGoodsList.
 */
package cn.lanletor.toolsproject.bean;

/**
 * One goods line of a till order, also a goods without a barcode added by hand. Prices and the
 * goods id are text.
 */
public class GoodsListBean {

    /**
     * GoodsBean keeps goodsId as an int, so moving an id between the two classes needs a
     * conversion.
     */
    private String goodsId;
    private String goodsName;
    private String goodsPic;
    private String specsName;
    /**
     * The four prices are separate texts and none is computed from another. Arithmetic on them
     * must parse the text first: "12.50" times a goodsNum of 2 gives 25.00.
     */
    private String goodsPrice;
    private String originalPrice;
    private String discountPrice;
    private String memberPrice;
    /**
     * A plain int count; setGoodsNum replaces it rather than adding to it.
     */
    private int goodsNum;
    private int brandId;
    private String brandName;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getSpecsName() {
        return specsName;
    }

    public void setSpecsName(String specsName) {
        this.specsName = specsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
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
}
