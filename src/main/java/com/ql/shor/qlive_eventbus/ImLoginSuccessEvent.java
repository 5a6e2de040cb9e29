package com.ql.shor.qlive_eventbus;

import java.io.Serializable;

/**
 * @ desc 登录IM成功
 */

public class ImLoginSuccessEvent implements Serializable {
}
