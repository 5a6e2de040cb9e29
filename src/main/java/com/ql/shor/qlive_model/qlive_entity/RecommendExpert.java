package com.ql.shor.qlive_model.qlive_entity;

/**
 * A recommended expert or a found user: the same fields as a followed user.
 */
public class RecommendExpert extends QLiveAttentUser {
}
