package com.ql.shor.qlive_model.qlive_entity

import java.io.Serializable

/**
 * Only title defaults to empty text. Every other field defaults to null.
 */
data class QLiveLaunchAd(
    var id: String? = null,
    var title: String? = "",
    var image_url: String? = null,
    var jump_url: String? = null,
    var jump_type: String? = null
) : Serializable
