package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * The data of the SMS-code response; callers read only the wrapper's status and msg.
 */
public class QLiveCodeMsg implements Serializable {
}
