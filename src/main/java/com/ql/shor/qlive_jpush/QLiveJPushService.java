package com.ql.shor.qlive_jpush;

import cn.jpush.android.service.JCommonService;

/**
 * @ desc JPush后台服务
 */

public class QLiveJPushService extends JCommonService {
}
