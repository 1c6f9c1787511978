/*
 * Subclasses the JPush common service without adding behaviour of its own.
 */
package com.fenritor.pdairport.utils;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
