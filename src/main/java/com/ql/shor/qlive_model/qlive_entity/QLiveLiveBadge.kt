/*
 * Serializable badge record; id defaults to 0, icon and bgcolor to null.
 */
package com.ql.shor.qlive_model.qlive_entity

import java.io.Serializable

data class QLiveLiveBadge(
    var id: Int? = 0,              //id
    var icon: String? = null,      //图标
    var bgcolor: String? = null    //底色
) : Serializable
