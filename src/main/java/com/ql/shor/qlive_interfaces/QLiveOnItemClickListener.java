/*
 * Generic click callback that passes the clicked item and its position.
 */
package com.ql.shor.qlive_interfaces;

/**
 * 列表点击
 */
public interface QLiveOnItemClickListener<T> {
    void onItemClick(T gift, int position);
}
