/*
 * Read-only holder for two QLiveMatchOddData values; no constructor or setter shown assigns them.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;

/**
 * 赛事相关投注相关
 */
public class QLiveMatchOdd3 implements Serializable {
    /**
     * 亚盘 大小球
     */
    private QLiveMatchOddData asia, bs;

    public QLiveMatchOddData getAsia() {
        return asia;
    }

    public QLiveMatchOddData getBs() {
        return bs;
    }
}
