package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Lines of an order grouped under one activity.
 */
public class OrderDetailBeanV2 {

    private String activityName;
    /**
     * Null when the group arrives without a detailList key.
     */
    private List<OrderDetailBean> detailList;

    public String getActivityName() {
        return activityName;
    }

    public List<OrderDetailBean> getDetailList() {
        return detailList;
    }
}
