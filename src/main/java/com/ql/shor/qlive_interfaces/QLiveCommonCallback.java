/*
 * Generic one-method callback declared as an abstract class, so it cannot be written as a lambda.
 */
package com.ql.shor.qlive_interfaces;

/**
 * 通用回调
 */
public abstract class QLiveCommonCallback<T> {
    public abstract void callback(T data);
}
