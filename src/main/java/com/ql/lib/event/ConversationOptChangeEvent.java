/*
 * Empty serializable marker type; an instance carries no data beyond its type.
 */
package com.ql.lib.event;

import java.io.Serializable;

public class ConversationOptChangeEvent implements Serializable {
}
