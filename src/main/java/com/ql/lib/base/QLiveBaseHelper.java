/*
 * Empty abstract class with no members, left for helper classes to extend.
 */
package com.ql.lib.base;

public abstract class QLiveBaseHelper {
}
