package com.ql.shor.qlive_widget;

/**
 * The states of a football match, by the status code the server sends.
 */
public enum QLiveRedFormFoodBallStatus {
    NOT_STARTED(1, "未开赛"),
    FIRST_HALF(2, "上半场"),
    HALF_TIME(3, "中场"),
    SECOND_HALF(4, "下半场"),
    OVERTIME(5, "加时赛"),
    PENALTIES(7, "点球决战"),
    FINISHED(8, "完场"),
    POSTPONED(9, "推迟"),
    INTERRUPTED(10, "中断"),
    ABANDONED(11, "腰斩"),
    CANCELLED(12, "取消"),
    UNDECIDED(13, "待定");

    private final int status;
    private final String text;

    QLiveRedFormFoodBallStatus(int status, String text) {
        this.status = status;
        this.text = text;
    }

    /** The text of a status code; "" for a code with no name. */
    public static String getName(int status) {
        for (QLiveRedFormFoodBallStatus s : values()) {
            if (s.status == status) {
                return s.text;
            }
        }
        return "";
    }
}
