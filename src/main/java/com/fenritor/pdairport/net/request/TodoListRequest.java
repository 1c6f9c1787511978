package com.fenritor.pdairport.net.request;

public class TodoListRequest {
    private PageBen pageBean;

    public PageBen getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBen pageBean) {
        this.pageBean = pageBean;
    }

    public static class PageBen {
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
