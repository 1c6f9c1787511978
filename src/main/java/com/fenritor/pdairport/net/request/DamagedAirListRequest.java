package com.fenritor.pdairport.net.request;

import java.util.List;

public class DamagedAirListRequest {
    private PageBean pageBean;
    private List<Querys> querys;

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    public List<Querys> getQuerys() {
        return querys;
    }

    public void setQuerys(List<Querys> querys) {
        this.querys = querys;
    }

    public static class PageBean {
        private int page;
        private int pageSize;
        private boolean showTotal;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public boolean isShowTotal() {
            return showTotal;
        }

        public void setShowTotal(boolean showTotal) {
            this.showTotal = showTotal;
        }
    }

    public static class Querys {
        private String property;
        private String value;
        private String operation;
        private String relation;

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }
}
