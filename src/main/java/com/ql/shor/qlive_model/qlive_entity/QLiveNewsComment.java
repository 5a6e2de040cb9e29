package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * 新闻的评论
 */
public class QLiveNewsComment implements Serializable{
}
