/*
 * Describes a home-screen resource and its child resources as public fields. It also offers one
 * static helper that puts the stored user token into page addresses.
 */
package com.fenritor.pdairport.net.response;

import com.fenritor.pdairport.utils.SPUtil;

import java.util.List;

public class HomeResourceResponse {
    public String pkVal;

    public String appStyleCode;
    public String pagePosition;
    public String resourceType;
    public String resourceCode;
    public String resourceName;
    public String resourceDesc;       // app 图标下方的文字

    public String iconUrl;            // icon地址

    public String parentResourceCode;   //首页资源位ID，非首页分类传此字段，指向parentResourceCode属性;  复合条件分类依赖于父类

    public String apiRequestUrl;          //后台数据情况情况下，发送请求URL
    public String apiRequestMethod;       //后台数据情况情况下，发送请求类型，分为get，post类型
    public String apiRequestBody;
    public String defaultJumpUrl;

    /**
     * These are Integer rather than int, so they may be null when absent; unboxing a null into int
     * throws NullPointerException.
     */
    public Integer sort;
    public List<SubResourceResponse> subResourceList;
    public Integer isDel;
    public Integer needPermission;

    // 将页面地址中的 {token} 占位符替换为当前用户 token
    public static String convertPageUrl(String pageUrl) {
        // Null or empty input returns "" without reading the token.
        if (pageUrl == null || pageUrl.length() <= 0) return "";
        String USER_TOKEN = SPUtil.getString("USER_TOKEN", "");
        // Replaces every literal {token}: with token abc, "page?t={token}" becomes "page?t=abc".
        // With no stored token, the placeholder is simply removed.
        pageUrl = pageUrl.replace("{token}", USER_TOKEN);
        return pageUrl;
    }

    public static class SubResourceResponse  {
        public String resourceCode;           // 分类名称码
        public String resourceName;           // 分类名称

        public String iconUrl;               //资源位图标
        public String defaultJumpUrl;           //资源位跳转地址
        public Integer sort;
    }
}
