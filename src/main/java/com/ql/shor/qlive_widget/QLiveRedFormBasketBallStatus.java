package com.ql.shor.qlive_widget;

/**
 * The states of a basketball match, by the status code the server sends.
 */
public enum QLiveRedFormBasketBallStatus {
    NOT_STARTED(1, "未开赛"),
    FIRST_QUARTER(2, "第一节"),
    FIRST_QUARTER_END(3, "第一节完"),
    SECOND_QUARTER(4, "第二节"),
    SECOND_QUARTER_END(5, "第二节完"),
    THIRD_QUARTER(6, "第三节"),
    THIRD_QUARTER_END(7, "第三节完"),
    FOURTH_QUARTER(8, "第四节"),
    OVERTIME(9, "加时"),
    FINISHED(10, "完场"),
    INTERRUPTED(11, "中断"),
    CANCELLED(12, "取消"),
    POSTPONED(13, "延期"),
    ABANDONED(14, "腰斩"),
    UNDECIDED(15, "待定");

    private final int status;
    private final String text;

    QLiveRedFormBasketBallStatus(int status, String text) {
        this.status = status;
        this.text = text;
    }

    /** The text of a status code; "" for a code with no name. */
    public static String getName(int status) {
        for (QLiveRedFormBasketBallStatus s : values()) {
            if (s.status == status) {
                return s.text;
            }
        }
        return "";
    }
}
