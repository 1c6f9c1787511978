/*
 * Two loading states that the base screens map to showing or hiding their dialog.
 */
package com.fenritor.pdairport.common;

/**
 * 只是用来做UI的加载状态，根据具体的项目修改
 *
 */
public enum  State {
    SHOWLOADING,
    HIDELOADING
}
