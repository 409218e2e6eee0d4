/*
 * Runs either a whole automation or a single action on its own thread, calling
 * ActionDoActionUtils.doAction for each step and publishing progress through static SDK fields. A
 * controlling thread uses pauseThread, resumeThread and stopThread to flip the volatile pause and
 * exit flags. The worker checks those flags before each pass and each action, and waits in onPause
 * on the shared lock while paused. When the work ends without stopThread having been called, a
 * DoAutoBean stop event is posted on the default EventBus.
 */
package com.drarovia.slsmartshake.Base;

import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.APPShake.ActionDoActionUtils;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.Bean.DoAutoBean;
import com.drarovia.slsmartshake.Bean.SQL.ActionBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Util.LogUtil;
import com.xiaoyi.intentsdklibrary.SDK.SDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AuThread extends Thread {
    /**
     * Monitor for the pause wait. notify on it is legal only inside synchronized (lock), so both
     * methods that wake the worker take it first.
     */
    private final Object lock = new Object();

    private AutoBean mAutoBean;
    private ActionBean mActionBean;

    /**
     * Volatile so that values set by the controlling thread are seen by the worker's polling loops
     * without locking.
     */
    public volatile boolean pause = false;
    public volatile boolean exit = false;

    /**
     * A non-null autoBean selects the automation path in run. actionBean is executed only when
     * autoBean is null.
     */
    public AuThread(AutoBean autoBean, ActionBean actionBean) {
        mAutoBean = autoBean;
        mActionBean = actionBean;
    }

    //停止线程
    public void stopThread() {
        LogUtil.d("BaseThread", getName() + ":暂停");
        exit = true;
        synchronized (lock) {
            lock.notify();//唤醒暂停中的线程，让它退出
        }
    }

    //暂停线程
    public void pauseThread() {
        LogUtil.d("BaseThread", getName() + ":暂停");
        // No notify is needed here: the worker waits only once it reaches its next pause check and
        // calls onPause.
        pause = true;
    }

    //恢复线程
    public void resumeThread() {
        LogUtil.d("BaseThread", getName() + ":恢复");
        pause = false;
        synchronized (lock) {
            lock.notify();
        }
    }

    //暂停
    public void onPause() {
        // Blocks the running thread until resumeThread clears pause or stopThread sets exit; an
        // interrupt also ends the wait, and the loop then carries on.
        synchronized (lock) {
            try {
                while (pause && !exit) {
                    lock.wait();//如果对象调用了wait方法就会使持有该对象的线程把该对象的控制权交出去，然后处于等待状态
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void run() {
        super.run();

        if (mAutoBean != null) {
            // A count of 0 becomes one pass and -1 means endless. Any other negative count makes
            // the finite loop in doAutoBean run no pass at all.
            int repeat = mAutoBean.getRepeatNum();
            if (repeat==0){
                repeat=1;
            }

            List<ActionBean> mAutoList = mAutoBean.getActionList();

            //对动作列表进行排序
            AuUtils.sortList(mAutoList);

            //设置最大动作数
            SDK.allActionNum = mAutoList.size();
            //设置当前动作序号
            SDK.nowActionNum = 0;
            //设置自动化ID
            SDK.nowAutoID = mAutoBean.getAutoID();
            //当前循环了多少次
            SDK.repeatTime = 1;

            //设置跳转标记为false
            SDK.gotoFlag = false;

            doAutoBean(repeat, mAutoList);//执行自动化

            // The completion event (DOAUTO_TYPE_STOP) is posted only when stopThread was not called.
            if (!exit) {
                EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));//告诉执行完毕
            }
        } else {
            //说明是单个动作
            //设置当前动作序号
            SDK.nowActionNum = 0;
            //当前循环了多少次
            SDK.repeatTime = 1;
            //设置跳转标记为false
            SDK.gotoFlag = false;

            // Runs the single action once, with no pause or SDK.isRunning check around it.
            ActionDoActionUtils.doAction(this, mActionBean);//执行动作

            if (!exit) {
                EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_STOP, null));//告诉执行完毕
            }
        }

    }

    /**
     * Runs the sorted list pass by pass: endlessly while SDK.isRunning holds and exit is false,
     * otherwise for repeat passes. An exception escaping the inner loop ends all passes.
     */
    private void doAutoBean(int repeat, List<ActionBean> mAutoList) {
        //执行自动循环
        if (repeat == -1) {
            //无限循环
            while (SDK.isRunning && !exit) {
                //暂停检测
                if (pause) {
                    onPause();
                }
                try {
                    for (int j = 0; j < mAutoList.size(); j++) {
                        // Set before the exit check, so after a stop nowActionNum holds the index
                        // of the action that was skipped.
                        SDK.nowActionNum = j;
                        if (exit) {
                            break;
                        }
                        //暂停检测
                        if (pause) {
                            onPause();
                        }
                        try {
                            ActionBean actionBean = mAutoList.get(j);

                            if (!SDK.isRunning){
                                break;
                            }
                            ActionDoActionUtils.doAction(this, actionBean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Ends only this pass. finally still counts it, and the while
                            // condition decides whether another pass starts.
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                } finally {
                    // SDK.repeatTime starts at 1 and grows after every pass, broken ones included,
                    // so with repeat 3 it reads 4 when all passes end.
                    SDK.repeatTime++;
                }
            }

        } else {
            //不是无限循环
            for (int i = 0; i < repeat; i++) {
                if (exit) {
                    break;
                }
                //暂停检测
                if (pause) {
                    onPause();
                }
                try {
                    for (int j = 0; j < mAutoList.size(); j++) {
                        SDK.nowActionNum = j;
                        if (exit) {
                            break;
                        }
                        //暂停检测
                        if (pause) {
                            onPause();
                        }
                        try {
                            ActionBean actionBean = mAutoList.get(j);
                            // The outer for does not test SDK.isRunning. Once it is cleared, each
                            // remaining pass reaches this check and breaks before running any
                            // action.
                            if (!SDK.isRunning){
                                break;
                            }
                            ActionDoActionUtils.doAction(this, actionBean);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                } finally {
                    SDK.repeatTime++;
                }
            }
        }
    }
}
