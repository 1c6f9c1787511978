/*
 * Builds the groups for MyFilterAdapter: each method returns a LEVEL1 header bean whose child list
 * holds LEVEL2 beans. The header is created with an empty list, and children are added to that
 * same list afterward, so they show up under it. Organisations, work-order types and timeout types
 * come from server responses. The timeout group is built from two fixed options.
 */
package com.fenritor.pdairport.wedgit.filterview;

import com.fenritor.pdairport.net.response.DataDictResponse;
import com.fenritor.pdairport.net.response.GetUsersOrgResponse;
import com.fenritor.pdairport.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class MyFilterHelpter {
    /**
     * Each constant is used as both the id and the value of its group's header.
     */
    public static final String TYPE_ORGS = "0";
    public static final String TYPE_WORKORDER = "1";
    public static final String TYPE_TIME = "2";
    public static final String TYPE_TIME_OUT = "3";

    public static MyFilterBean addOrgs(List<GetUsersOrgResponse.Org> datas, String title) {

        List<MyFilterBean> children = new ArrayList<>();
        MyFilterBean parent = new MyFilterBean(
                TYPE_ORGS,
                "科室",
                TYPE_ORGS,
                MyFilterAdapter.LEVEL1,
                false,
                children,
                null);

        // The organisation saved under ORG_ID starts out selected.
        String m_userOrg = SPUtil.getString("ORG_ID","");
        for (int i = 0; i < datas.size(); i++) {
            // For organisations the org id is used as both the first and the third argument; the
            // dictionary-based groups below pass getKey as the third argument.
            MyFilterBean child = new MyFilterBean(datas.get(i).getId(),
                    datas.get(i).getName(),
                    datas.get(i).getId(),
                    MyFilterAdapter.LEVEL2,
                    true,
                    null,
                    parent);
            if (datas.get(i).getId().equals(m_userOrg)) {
                child.setSelected(true);
            }
            children.add(child);
        }

        return parent;
    }


    /**
     * 用于工单过滤
     */
    public static MyFilterBean addWorkType(List<DataDictResponse> datas, String title) {

        List<MyFilterBean> children = new ArrayList<>();
        MyFilterBean parent = new MyFilterBean(
                TYPE_WORKORDER,
                "事件类型",
                TYPE_WORKORDER,
                MyFilterAdapter.LEVEL1,
                false,
                children,
                null);

        for (int i = 0; i < datas.size(); i++) {
            MyFilterBean child = new MyFilterBean(datas.get(i).getId(),
                    datas.get(i).getName(),
                    datas.get(i).getKey(),
                    MyFilterAdapter.LEVEL2,
                    true,
                    null,
                    parent);

            children.add(child);
        }

        return parent;
    }

    public static MyFilterBean addTimeType(List<DataDictResponse> datas, String title) {

        List<MyFilterBean> children = new ArrayList<>();
        MyFilterBean parent = new MyFilterBean(
                TYPE_TIME,
                "是否超时",
                TYPE_TIME,
                MyFilterAdapter.LEVEL1,
                false,
                children,
                null);

        for (int i = 0; i < datas.size(); i++) {
            MyFilterBean child = new MyFilterBean(datas.get(i).getId(),
                    datas.get(i).getName(),
                    datas.get(i).getKey(),
                    MyFilterAdapter.LEVEL2,
                    true,
                    null,
                    parent);

            children.add(child);
        }

        return parent;
    }

    public static MyFilterBean addTimeOut() {
        List<MyFilterBean> children = new ArrayList<>();
        MyFilterBean parent = new MyFilterBean(
                TYPE_TIME_OUT,
                "是否超时",
                TYPE_TIME_OUT,
                MyFilterAdapter.LEVEL1,
                false,
                children,
                null);

        // The two fixed options use "1" and "0" as both id and value.
        MyFilterBean child = new MyFilterBean("1",
                "超时",
                "1",
                MyFilterAdapter.LEVEL2,
                true,
                null,
                parent);
        children.add(child);
        child = new MyFilterBean("0",
                "未超时",
                "0",
                MyFilterAdapter.LEVEL2,
                true,
                null,
                parent);
        children.add(child);

        return parent;
    }


}
