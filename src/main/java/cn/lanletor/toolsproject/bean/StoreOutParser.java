package cn.lanletor.toolsproject.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one brand in a cart. list starts empty, so it is never null, also after Gson parses a
 * reply without it.
 */
public class StoreOutParser {

    /**
     * The same brandId and brandName that QuickStoreInRequest sends per brand.
     */
    private int brandId;
    private String brandName;
    /**
     * There is no setter. getList returns this same list, so adding to the returned list changes
     * this brand.
     */
    private List<GoodsBean> list = new ArrayList<>();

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

    public List<GoodsBean> getList() {
        return list;
    }
}
