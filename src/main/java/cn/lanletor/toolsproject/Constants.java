/*
 * Holds the fixed store number and builds the URL of every backend endpoint the app calls. Each
 * URL method joins the current `hostName` with a fixed path at the moment it is called, so a URL
 * built after `setEnviroment` uses the newly chosen host. `ToolsApplication.onCreate` calls
 * `setEnviroment` once at startup, before any screen builds a request. `STORE_NO` is a public
 * mutable field shared by any class that reads or assigns it.
 */
package cn.lanletor.toolsproject;

public class Constants {

    /**
     * Fixed store number that nothing in this class writes; it starts with the same value as
     * `STORE_NO`, but `STORE_NO` can be reassigned while this cannot.
     */
    public static final String HOME_STORE_NO = "S00000001";


    /**
     * 主要分为两个地址
     */
    private static final String HOST_NAME = "https://api.retail-backend.example";//正式地址

    /**
     * Test host, chosen by `setEnviroment(false)` when the `toolsproject.host` property is absent.
     */
    private static final String HOST_NAME_TEST = "https://ppe.retail-backend.example";//测试地址
    /**
     * Read by every URL method on each call; it holds the production host until `setEnviroment`
     * replaces it.
     */
    private static String hostName = HOST_NAME;

    /**
     * Starts equal to `HOME_STORE_NO` but is public and non-final, so any class can switch the
     * store number it holds for the rest of the process.
     */
    public static String STORE_NO = "S00000001";

    /**
     * Switches between the two fixed hosts, or takes the system property toolsproject.host when set;
     * URLs already built and stored by callers keep the old host.
     */
    public static void setEnviroment(boolean isProduct) {
        hostName = System.getProperty("toolsproject.host", isProduct ? HOST_NAME : HOST_NAME_TEST);
    }

    /* 账号登录*/
    public static String LOGIN_URL() {
        // Every method below follows this pattern: the current host plus a path under
        // `/ddaigo-platform`, with nothing cached between calls.
        return hostName + "/ddaigo-platform/user/loginv3";
    }

    //订单详情
    public static String ORDER_DETAIL_V2_URL() {
        return hostName + "/ddaigo-platform/order/v2/detailList";
    }

    //收银台下单,提货订单
    public static String GOODS_FOR_TSAKE_URL() {
        return hostName + "/ddaigo-platform/order/offlineOrderDetail";
    }

    //活动接口
    public static String ACTIVITY_LIST_URL() {
        return hostName + "/ddaigo-platform/activity/activityList";
    }

    //品牌接口
    public static String BRAND_LIST_URL() {
        return hostName + "/ddaigo-platform/brand/getBrandList";
    }

    //获取七牛的token
    public static String getQiNiuToken() {
        // Despite its name, this returns the upload-image endpoint URL like its neighbours and
        // fetches no token itself.
        return hostName + "/ddaigo-platform/multiMedia/uploadImg";
    }

    //马上销售使用的接口
    public static String ADD_GOODS_URL() {
        return hostName + "/ddaigo-platform/goods/addTempGoods";
    }

    //获取门店列表
    public static String STORE_LIST_URL() {
        return hostName + "/ddaigo-platform/store/storeList";
    }


    //仓库出库购物车列表
    public static String STOCK_OUT_LIST_URL() {
        return hostName + "/ddaigo-platform/stockOut/getTemp";
    }

    //仓库出库完成后列表
    public static String STORE_OUT_LIST() {
        return hostName + "/ddaigo-platform/stockOut/list";
    }

    //仓库确认订单
    public static String STORE_VETIFY_STORE_OUT() {
        // The stock-out methods above and the stock-in methods below mirror each other: the same
        // action name sits under the `stockOut` or the `stockIn` path.
        return hostName + "/ddaigo-platform/stockOut/createOrderAndDetailsFromTemp";
    }

    //修改商品数量
    public static String MODIFY_GOODS_NUM() {
        return hostName + "/ddaigo-platform/stockOut/modifyGoodsInTemp";
    }

    //出库获取商品
    public static String GET_OUT_GOODS_DATA() {
        return hostName + "/ddaigo-platform/stockOut/getGoodsByBarCode";
    }

    //入库获取商品(扫码)
    public static String GET_IN_GOODS_DATA() {
        return hostName + "/ddaigo-platform/stockIn/getGoodsByBarCode";
    }

    //出库添加购物车
    public static String OUT_CART_ADD() {
        return hostName + "/ddaigo-platform/stockOut/addToTemp";
    }

    //入库添加购物车(编辑并提交)
    public static String IN_CART_ADD() {
        return hostName + "/ddaigo-platform/stockIn/addToTemp";
    }

    //入库购物车列表接口
    public static String IN_CART_LIST() {
        return hostName + "/ddaigo-platform/stockIn/getTemp";
    }

    //删除某个商品
    public static String DELETE_GOODS() {
        return hostName + "/ddaigo-platform/stockOut/removeGoodsInTemp";
    }

    //订单详情
    public static String ORDER_DETAIL() {
        return hostName + "/ddaigo-platform/stockOut/detailList";
    }

    //订单详情入库
    public static String ORDER_IN_DETAIL() {
        return hostName + "/ddaigo-platform/stockIn/detailList";
    }

    //入库完成
    public static String STORE_IN_FINISH() {
        return hostName + "/ddaigo-platform/stockIn/list";
    }

    //入库订单列表接口
    public static String STORE_IN_LIST() {
        return hostName + "/ddaigo-platform/stockIn/getOutOrderListByReceivedStoreNo";
    }

    //仓库确认订单(入库)
    public static String VERIFY_STORE_IN() {
        return hostName + "/ddaigo-platform/stockIn/createOrderAndDetailsFromTemp";
    }

    //仓库清空入库商品
    public static String CLEAR_STORE_IN() {
        return hostName + "/ddaigo-platform/stockIn/empty";
    }

    //入库意见反馈
    public static String FEED_BACK() {
        return hostName + "/ddaigo-platform/stockIn/feedback";
    }

    //根据入库订单号获取订单基本信息
    public static String GET_ORDER() {
        return hostName + "/ddaigo-platform/stockIn/getOrder";
    }

    //根据出库订单号获取订单基本信息
    public static String GET_STOCK_OUT_ORDER() {
        return hostName + "/ddaigo-platform/stockOut/getOrder";
    }

    //快捷入库接口
    public static String QUICK_IN() {
        return hostName + "/ddaigo-platform/stockIn/quickIn";
    }


    //收银台添加商品接口
    public static String GET_GOODS_DATA() {
        return hostName + "/ddaigo-platform/goods/getGoodsByBarCode";
    }

    //后台手动创建现金订单
    public static String CASH_ORDER() {
        return hostName + "/ddaigo-platform/order/cashOrderInput";
    }

    //后台手动创建现金订单(无码商品)
    public static String CASH_ORDER_NO_CODE() {
        return hostName + "/ddaigo-platform/order/cashOrderInput/codelessGoods";
    }

    //替换商品插入
    public static String GET_REPLACE_GOODS_DATA() {
        // Requested by `AddVirtualGoodsAct.getGoodsData` with an empty `data` object as the JSON
        // body.
        return hostName + "/ddaigo-platform/goods/getReplaceGoods";
    }


}
