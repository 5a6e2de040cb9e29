/*
 * Abstract generic callback with a single method that receives a value of type T.
 */
package com.ql.lib.interfaces;

public abstract class CommonCallback<T> {
    public abstract void callback(T tipstring);
}
