package com.obsalia.weiyaozhang.bean;

import com.obsalia.weiyaozhang.activity.mine.AddressManagementActivity;

import java.util.List;

/**
 * Answer of GET /address/default: the user's default address first.
 */
public class AddressBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** An address of the list that AddressManagementActivity shows. */
    public static class DataBean extends AddressManagementActivity.Bean.DataBean.ListBean {
    }
}
