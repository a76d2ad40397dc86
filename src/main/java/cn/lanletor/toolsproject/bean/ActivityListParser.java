/*
 * Holds a backend reply whose data is a list of id–name pairs. Status, code and message form the
 * same envelope as the other reply classes, and every field is read only through getters.
 */
package cn.lanletor.toolsproject.bean;

import java.util.List;

/**
 * Reply envelope listing brands or activities by id and name.
 */
public class ActivityListParser {

    private boolean status;
    private String code;
    private String message;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
