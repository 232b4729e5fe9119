/*
 * Wraps the single is_like flag inside a data object, so callers read getData().getIs_like() after
 * a null check on getData().
 */
package com.obsalia.weiyaozhang.bean;

/**
 * Answer of PATCH /like/...: is_like 1 = now saved.
 */
public class LikeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to 0 when never set.
         */
        private int is_like;

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
