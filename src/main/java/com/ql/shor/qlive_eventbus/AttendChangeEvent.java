package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc 关注KOL变化用于刷新数据
 */

public class AttendChangeEvent implements Serializable {
}
