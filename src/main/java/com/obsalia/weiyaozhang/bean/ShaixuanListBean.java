/*
 * Models the filter answer as a three-level tree: data holds the groups, each group holds its
 * factors in its own data list, and each factor may hold child entries. Groups and factors carry a
 * name and a key, factors and children carry a name and factorContent, and children have no key
 * field of their own. Every list and String stays null until it is set, so a walk down the tree
 * has to check each level before reading it.
 */
package com.obsalia.weiyaozhang.bean;

import java.util.List;

/**
 * Answer of GET /search/getFilterFactor: filter groups, their factors and sub-factors.
 */
public class ShaixuanListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One filter group; its name and key describe the group and its data list holds that group's
     * factors.
     */
    public static class DataBean {

        private String name;
        private String key;
        /**
         * Reuses the name data one level down, but this list holds factors of type DataBeanX, not
         * groups.
         */
        private List<DataBeanX> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        /**
         * A factor inside one group; child stays null when the answer gives no sub-factors for it,
         * so an empty sub-list and a missing one both need handling.
         */
        public static class DataBeanX {

            private String name;
            private String key;
            private String factorContent;
            private List<ChildBean> child;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getFactorContent() {
                return factorContent;
            }

            public void setFactorContent(String factorContent) {
                this.factorContent = factorContent;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * Unlike its parents, a sub-factor has no key field, only name and factorContent.
             */
            public static class ChildBean {

                private String name;
                private String factorContent;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getFactorContent() {
                    return factorContent;
                }

                public void setFactorContent(String factorContent) {
                    this.factorContent = factorContent;
                }
            }
        }
    }
}
