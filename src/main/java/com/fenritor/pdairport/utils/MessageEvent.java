/*
 * Carries an int event type, one of the constants below, together with an optional payload.
 */
package com.fenritor.pdairport.utils;

/**
 * 事件辅助类，用于事件处理时传递消息
 */
public class MessageEvent {

    /** 事件类型定义 从0开始*/
    public static final int EVENT_MSG_CHOOSEORGS = 0;//组织选择
    public static final int EVENT_MSG_CHOOSECARS = 1;//车牌
    public static final int EVENT_MSG_ADDFLIGHT = 2;//航班

    /**
     * Left null by the one-argument constructor.
     */
    public Object object;

    public int msgType;

    public MessageEvent(int msgType) {
        this.msgType = msgType;
    }

    public MessageEvent(int msgType, Object object) {
        this.msgType = msgType;
        this.object = object;
    }

}
