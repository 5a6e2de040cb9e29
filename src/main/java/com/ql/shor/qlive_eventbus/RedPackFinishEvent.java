package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc 抢红包返回刷新活动红包数据
 */

public class RedPackFinishEvent implements Serializable {
}
