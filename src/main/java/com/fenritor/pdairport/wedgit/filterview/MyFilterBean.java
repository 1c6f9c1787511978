package com.fenritor.pdairport.wedgit.filterview;

import java.util.List;

/**
 * One row of the filter panel. A level 1 bean is a group header holding its choices in m_items; a
 * level 2 bean is a choice that can be selected and points back to its group through parent.
 */
public class MyFilterBean {
    private String id;
    private String name;
    private String key;
    private int level;
    private boolean selectable;
    private List<MyFilterBean> m_items;
    private MyFilterBean parent;
    private boolean selected;
    /**
     * The selection kept while the panel is open, so closing it without confirming restores it.
     */
    private boolean reservedSelected;

    public MyFilterBean(String id, String name, String key, int level, boolean selectable,
                        List<MyFilterBean> m_items, MyFilterBean parent) {
        this.id = id;
        this.name = name;
        this.key = key;
        this.level = level;
        this.selectable = selectable;
        this.m_items = m_items;
        this.parent = parent;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public List<MyFilterBean> getM_items() {
        return m_items;
    }

    public MyFilterBean getParent() {
        return parent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isReservedSelected() {
        return reservedSelected;
    }

    public void setReservedSelected(boolean reservedSelected) {
        this.reservedSelected = reservedSelected;
    }
}
