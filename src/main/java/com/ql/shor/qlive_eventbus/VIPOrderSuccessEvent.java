package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc VIP支付成功刷新
 */

public class VIPOrderSuccessEvent implements Serializable {
}
