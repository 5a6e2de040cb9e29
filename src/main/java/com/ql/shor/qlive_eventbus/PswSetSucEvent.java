package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc 设置支付密码成功
 */

public class PswSetSucEvent implements Serializable {
}
