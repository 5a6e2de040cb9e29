/*
 * Empty serializable marker type; only the class identity matters.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class ImReportEvent implements Serializable {
}
