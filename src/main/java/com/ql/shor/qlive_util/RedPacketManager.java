/*
 * Holds the single current red packet message and clears it when its validity window ends.
 * setRedPacketMsg stores a message and, if it is still valid, schedules a Handler message for the
 * remaining milliseconds; the handler nulls the field when that message arrives. Validity also
 * needs a logged-in visitor and the switch_anchorroom flag set to "1".
 */
package com.ql.shor.qlive_util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg;

import org.jetbrains.annotations.NotNull;

public class RedPacketManager {
    private QLiveRedPacketMsg QLiveRedPacketMsg;
    private static RedPacketManager instance;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * first calls getInstance; that thread must have a Looper.
     */
    Handler expireHandler =  new Handler(){
        @Override
        public void handleMessage(@NonNull @NotNull Message msg) {
            super.handleMessage(msg);
            QLiveRedPacketMsg = null;
        }
    };

    public static RedPacketManager getInstance(){
        if(instance == null){
            instance = new RedPacketManager();
        }
        return instance;
    }

    public void setRedPacketMsg(QLiveRedPacketMsg QLiveRedPacketMsg){
        // Cancels the pending timer first, so an older packet's expiry cannot clear the new one.
        expireHandler.removeMessages(1);
        this.QLiveRedPacketMsg = QLiveRedPacketMsg;
        if(!isExpire()){//设置后 没有过期， 用定时器 倒时
            expireHandler.sendEmptyMessageDelayed(1,getLeftms());
        }
    }

    public QLiveRedPacketMsg getRedPacketMsg() {
        return QLiveRedPacketMsg;
    }

    public boolean isShowAnchorRoom(){
        //Switch_anchorroom 1 展示
        if(MyUserInstance.getInstance() != null){
            return TextUtils.equals("1",MyUserInstance.getInstance().getSwitch_anchorroom());
        }
        return false;
    }

    public boolean isExpire(){

        //用户是否登录
        if(MyUserInstance.getInstance() == null){
            return true;
        }else if(!MyUserInstance.getInstance().visitorIsLogin2()){
            return true;
        }

        //后台开关
        if(QLiveRedPacketMsg != null && "1".equals(MyUserInstance.getInstance().getSwitch_anchorroom())){
            // The end time is (create_time_stamp + duration_seconds) * 1000 ms, e.g. a packet
            // created at 1000 s with a 60 s duration expires at 1,060,000 ms.
            if((QLiveRedPacketMsg.getCreate_time_stamp()+QLiveRedPacketMsg.getDuration_seconds())*1000L < System.currentTimeMillis()){
                return true;
            }else{
                return false;
            }
        }else {
            return true;
        }
    }

    public long getLeftms(){
        if(isExpire()){
            // Returns 0 rather than a negative value once the packet counts as expired.
            return 0;
        }else{
            return ((QLiveRedPacketMsg.getCreate_time_stamp()+QLiveRedPacketMsg.getDuration_seconds())*1000L - System.currentTimeMillis());
        }
    }
}
