package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc 更新用户信息
 */

public class QLiveUpdateUserInfo implements Serializable {
}
