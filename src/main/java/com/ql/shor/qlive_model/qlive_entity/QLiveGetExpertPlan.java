/*
 * Models an expert's plan as decoded from JSON: plan metadata, the expert who wrote it, and a list
 * of predictions, with field names matching the snake_case keys since no annotations rename them.
 * The class is a plain holder, and each getter returns the stored value unchanged, including the
 * predictions list itself, so a caller that edits that list edits the plan. Serializable requires
 * QLiveRedFormExpert and QLiveRedFormPrediction to be Serializable too for the whole object to
 * pass as one value.
 */
package com.ql.shor.qlive_model.qlive_entity;

import java.io.Serializable;
import java.util.ArrayList;

public class QLiveGetExpertPlan implements Serializable {
    private int buy_count;//购买人数
    private String create_time;//方案创建时间
    private String due_time;//方案有效期
    private QLiveRedFormExpert expert;//专家
    private int id; //方案id

    /**
     * Unlock state is kept as a raw int, not a boolean; callers compare its value themselves, and
     * an absent key leaves it at 0.
     */
    private int is_unlock;
    /**
     * plan_status is text while status below is an int; the two are separate fields and neither is
     * derived from the other here.
     */
    private String plan_status; //状态
    /**
     * May be null when the key is absent, so iterate only after a null check.
     */
    private ArrayList<QLiveRedFormPrediction> predictions; //预测结论列表
    private String publish_time; //发布时间
    private String recommend_reason;//推荐理由

    private int sport_id;
    private int status; //状态
    private String title;//方案标题
    private int top; //是否置顶
    private int unlock_price;//单独解锁价格

    public int getBuy_count() {
        return buy_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDue_time() {
        return due_time;
    }

    public QLiveRedFormExpert getExpert() {
        return expert;
    }

    public int getId() {
        return id;
    }

    public int getIs_unlock() {
        return is_unlock;
    }

    public String getPlan_status() {
        return plan_status;
    }

    public ArrayList<QLiveRedFormPrediction> getPredictions() {
        return predictions;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public int getSport_id() {
        return sport_id;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public int getUnlock_price() {
        return unlock_price;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDue_time(String due_time) {
        this.due_time = due_time;
    }

    public void setExpert(QLiveRedFormExpert expert) {
        this.expert = expert;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_unlock(int is_unlock) {
        this.is_unlock = is_unlock;
    }

    public void setPlan_status(String plan_status) {
        this.plan_status = plan_status;
    }

    public void setPredictions(ArrayList<QLiveRedFormPrediction> predictions) {
        this.predictions = predictions;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUnlock_price(int unlock_price) {
        this.unlock_price = unlock_price;
    }
}
