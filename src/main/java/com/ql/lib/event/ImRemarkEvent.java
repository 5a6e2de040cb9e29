/*
 * Empty serializable marker type; instances hold no fields at all.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class ImRemarkEvent implements Serializable {
}
