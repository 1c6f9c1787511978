/*
 * Holds the home resource list in one lazily created shared instance and answers lookups against
 * it. Callers assign homeResourceResponses directly. GetMenusByName returns every case-insensitive
 * pagePosition match, sorted ascending by sort. The other two lookups return the first match in
 * list order, by pagePosition or by resourceCode. All three return an empty result or null when
 * the list is unset or empty.
 */
package com.fenritor.pdairport.utils;

import com.fenritor.pdairport.net.response.HomeResourceResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResourcesUtil {
    public List<HomeResourceResponse> homeResourceResponses;
    private static ResourcesUtil resourcesUtil;

    /**
     * Creates the instance on first call and returns that same object afterwards.
     */
    public static ResourcesUtil getResourcesUtil() {
        if (null == resourcesUtil) {
            resourcesUtil = new ResourcesUtil();
        }
        return resourcesUtil;
    }

    /**
     * Returns a new list, empty when nothing matches, so callers never get null here.
     */
    public List<HomeResourceResponse> GetMenusByName(String name) {
        List<HomeResourceResponse> listButtomMenus = new ArrayList<>();

        if (null != homeResourceResponses && homeResourceResponses.size() > 0) {
            for (HomeResourceResponse item : homeResourceResponses) {
                if (item.pagePosition.equalsIgnoreCase(name)) {
                    listButtomMenus.add(item);
                }
            }
        }

        // Sorts ascending by the Integer sort field, so values 3, 1, 2 become 1, 2, 3.
        // Collections.sort is stable, so entries with equal sort keep their list order.
        if ( listButtomMenus.size()>1) {
            Collections.sort(listButtomMenus, new Comparator<HomeResourceResponse>() {
                @Override
                public int compare(HomeResourceResponse homeResourceResponse, HomeResourceResponse t1) {
                    int num = 0;
                    if (homeResourceResponse.sort > t1.sort) {
                        num = 1;
                    } else if (homeResourceResponse.sort.intValue() == t1.sort.intValue()) {
                        num = 0;
                    } else {
                        num = -1;
                    }
                    return num;
                }
            });
        }
        return listButtomMenus;
    }

    /**
     * Stops at the first match, so when several entries share a pagePosition, only the earliest is
     * returned and it is not sorted.
     */
    public HomeResourceResponse GetMenuByPagePosition(String name) {
        if (null != homeResourceResponses && homeResourceResponses.size() > 0) {
            for (HomeResourceResponse item : homeResourceResponses) {
                if (item.pagePosition.equalsIgnoreCase(name)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same as GetMenuByPagePosition but matches resourceCode; returns null when nothing matches.
     */
    public HomeResourceResponse GetMenuByResourceCode(String name) {
        if (null != homeResourceResponses && homeResourceResponses.size() > 0) {
            for (HomeResourceResponse item : homeResourceResponses) {
                if (item.resourceCode.equalsIgnoreCase(name)) {
                    return item;
                }
            }
        }
        return null;
    }
}
