/*
 * Declares an empty abstract class with no members or methods.
 */
package com.ql.shor.cast.service;

public abstract class CastServiceMarkerB {
}
