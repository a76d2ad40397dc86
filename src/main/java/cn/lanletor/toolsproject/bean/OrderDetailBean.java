package cn.lanletor.toolsproject.bean;

/**
 * One line of an order. isOffline 0 means the line can still be picked up here; checked is
 * the local selection and is not part of the reply.
 */
public class OrderDetailBean {

    /**
     * Field names match the reply's snake_case keys, so renaming one breaks parsing.
     */
    private String id;
    private String goods_name;
    private String goods_color;
    private String specs_name;
    private String goods_code;
    /**
     * Prices are strings as the reply sends them. Convert them before any arithmetic.
     */
    private String goods_price;
    private String original_price;
    private int goods_num;
    private String goods_pic;
    /**
     * Defaults to 0 when the key is missing, which reads as still pickable.
     */
    private int isOffline;
    /**
     * Starts false. Only setChecked changes it.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_color() {
        return goods_color;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public int getIsOffline() {
        return isOffline;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
