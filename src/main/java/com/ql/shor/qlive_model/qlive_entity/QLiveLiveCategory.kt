/*
 * Serializable category title and id, both null unless set.
 */
package com.ql.shor.qlive_model.qlive_entity

import java.io.Serializable

data class QLiveLiveCategory(
    var title: String? = null,  //标题
    var id: String? = null  //分类id
) : Serializable
