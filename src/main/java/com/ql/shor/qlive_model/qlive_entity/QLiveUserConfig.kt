package com.ql.shor.qlive_model.qlive_entity

import java.io.Serializable
import java.util.ArrayList

/**
 * description:请求用户配置的网络返回
 */
data class QLiveUserConfig(
    var config: QLiveLoginConfig? = null, //一些全局配置
    var launch_ad: QLiveHomeAd? = null, //开机广告
    var live_badge: ArrayList<QLiveLiveBadge>? = null,  //直播间图标
    var emoji:ArrayList<String>? = null //emoji图标
) : Serializable
