/*
 * Reports the chosen gift bean and its quantity as a string.
 */
package com.ql.shor.qlive_interfaces;

import com.ql.shor.qlive_model.qlive_entity.QLiveChatGiftBean;

public interface QLiveOnSendGiftFinish {
    void onSendClick(QLiveChatGiftBean gift, String giftNumber);
}
