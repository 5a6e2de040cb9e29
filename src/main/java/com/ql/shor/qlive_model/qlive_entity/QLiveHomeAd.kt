package com.ql.shor.qlive_model.qlive_entity

import java.io.Serializable

/**
 * An ad: the launch ad of the config and the home pop-up ad. Only title defaults to empty text;
 * every other field defaults to null.
 */
data class QLiveHomeAd(
    var id: String? = null,
    var title: String? = "",
    var image_url: String? = null,
    var jump_url: String? = null,
    var jump_type: String? = null
) : Serializable
