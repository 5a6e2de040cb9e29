/*
 * Adapts a V2TIMFriendInfo to the pinyin index base class by supplying the name to index: the
 * friend remark if set, else the profile nickname, else an empty string.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.qcloud.tim.uikit.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class IndexFriendInfo extends BaseIndexPinyinBean {

  private V2TIMFriendInfo v2TIMFriendInfos;

  @Override
  public String getTarget() {
    // A missing friend gives ""; with an empty remark and nickname "Bob", the result is "Bob".
    if (v2TIMFriendInfos == null) {
      return "";
    }
    if (!TextUtils.isEmpty(v2TIMFriendInfos.getFriendRemark())) {
      return v2TIMFriendInfos.getFriendRemark();
    }
    if (v2TIMFriendInfos.getUserProfile() != null) {
      return v2TIMFriendInfos.getUserProfile().getNickName();
    }
    return "";
  }


  public V2TIMFriendInfo getV2TIMFriendInfos() {
    return v2TIMFriendInfos;
  }

  public void setV2TIMFriendInfos(V2TIMFriendInfo v2TIMFriendInfos) {
    this.v2TIMFriendInfos = v2TIMFriendInfos;
  }
}
