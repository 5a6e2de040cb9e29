/*
 * Empty serializable marker type carrying no payload.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class QLiveImLoginEvent implements Serializable {
}
