/*
 * Declares an empty serializable type with no fields or methods, so an instance carries no data
 * beyond its type.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

public class QLiveAddFriendSuccessEvent implements Serializable {
}
