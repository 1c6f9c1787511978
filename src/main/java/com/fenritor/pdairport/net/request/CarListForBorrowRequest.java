package com.fenritor.pdairport.net.request;

public class CarListForBorrowRequest {
    private PageBean pageBean;

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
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
}
