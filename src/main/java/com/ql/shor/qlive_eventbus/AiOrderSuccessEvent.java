package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc Ai支付成功刷新
 */

public class AiOrderSuccessEvent implements Serializable {
}
