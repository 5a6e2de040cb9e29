/*
 * Empty serializable marker type with no state to read.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class LiveItemCliclEvent implements Serializable {
}
