/*
 * Tracks the progress of a liveness check through an ordered list of detection actions.
 * setDetectTypes stores the list and resets the cursor to NONE at index -1, and each advance call
 * moves to the next action, reaching DONE after the last one. start and stop set the running flag,
 * and start also records the start time and resets the integer state to 0. The integer state is
 * separate from the action cursor, and only setState logs its changes and writes under this
 * object's lock.
 */
package com.alibaba.security.biometrics.build;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.liveness.face.LivenessDetector.DetectType;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.List;

/**
 * 活体检测状态
 */
public class DetectionState {

    /**
     * 是否已经开始活体检测
     */
    private boolean started = false;

    /**
     * 活体检测开始时间
     */
    protected long startTime;

    /**
     * 当前进行的活体检测动作类型
     */
    private DetectType currentDetectType = DetectType.DONE;

    /**
     * 上一活体检测动作类型
     */
    private DetectType lastDetectType = DetectType.DONE;

    /**
     * 设定的待检测动作类型列表
     */
    private List<DetectType> detectTypes;

    /**
     * 当前活体动作索引
     */
    private int currentIndex = -1;

    /**
     * 当前活体的状态
     */
    protected int state = 0;

    /**
     * 获取当前活体检测状态
     */
    public int getState() {
        return state;
    }

    /**
     * 设置当前活体检测状态
     * @param phase 待设置的活体检测状态
     */
    public void setState(int phase) {
        LogUtil.d ( "=========setCurrentPhase===from" + state + " to " +  phase);
        synchronized (this) {
            this.state = phase;
        }
    }

    /**
     * 设置要进行的活体检测动作列表
     *
     * @param detectTypes 设置要进行的活体检测动作
     */
    public void setDetectTypes(final List<DetectType> detectTypes) {
        this.detectTypes = detectTypes;
        // 开始检测，设置活体检测状态为没有检测动作
        currentDetectType = DetectType.NONE;
        // 上一活体检测动作为没有检测动作
        lastDetectType = DetectType.NONE;
        // Starting at -1 lets the first advance call land on index 0, so the index means "number
        // of actions already begun minus one".
        currentIndex = -1 ;
    }

    /**
     * 获取当前活体动作索引 (第几步)
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 获取待检测的活体动作总数 （总检测步数）
     */
    public int getDetectTypeCount() {
        // A list that was never set counts as zero steps instead of failing.
        return detectTypes != null ? detectTypes.size() : 0;
    }

    public List<DetectType> getDetectTypes() {
        return detectTypes;
    }

    /**
     * 获取活体检测是否开始
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 开始检测：修改开始检测标记变量，初始化开始检测时间，检测状态重置为 0
     */
    public void start() {
        started = true;
        startTime = System.currentTimeMillis();
        // Writes the field directly, so unlike setState this reset is neither logged nor made
        // under the lock.
        state = 0;
    }

    /**
     * 结束检测：修改开始检测标记变量
     */
    public void stop() {
        started = false;
    }

    /**
     * 清除检测动作列表
     */
    public void clearDetectTypes() {
        if (detectTypes != null) {
            // The stored list is the caller's own object, so clearing it also empties the list
            // handed to setDetectTypes; the index and current action are left as they were.
            detectTypes.clear();
        }
    }

    /**
     * 获取上一检测动作
     *
     * @return 上一检测动作
     */
    public DetectType getLastDetectType() {
        return lastDetectType;
    }

    /**
     * 获取当前检测动作（开始时为NONE, 进行中为有效值，最后为DONE）
     *
     * @return 获取当前检测动作
     */
    public DetectType getCurrentDetectType() {
        return currentDetectType;
    }

    /**
     * 推进活体状态至下一状态，完成每一个动作后调用
     */
    public DetectType advance() {
        // Example with [A, B]: starting from -1, the first call returns A at index 0, the second
        // returns B at index 1, and the third returns DONE with last set to B; any further call
        // returns DONE with last also DONE.
        lastDetectType = currentDetectType;
        currentDetectType = DetectType.DONE;
        if (currentIndex < detectTypes.size() - 1) {
            currentIndex++;
            currentDetectType = detectTypes.get(currentIndex);
        }
        return currentDetectType;
    }

    /**
     * 返回角度
     */
    public int getRotationAngle() {
        return DisplayUtil.getRotationAngle();
    }

}
