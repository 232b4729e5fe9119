package com.obsalia.weiyaozhang.base;

import java.util.List;

/**
 * /index/welcome reply: the welcome or guide pages, each with its banner images.
 */
public class GuideBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private List<String> banner;

        public List<String> getBanner() {
            return banner;
        }

        public void setBanner(List<String> banner) {
            this.banner = banner;
        }
    }
}
