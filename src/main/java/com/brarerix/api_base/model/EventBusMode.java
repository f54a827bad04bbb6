/*
 * Event object posted through EventBus. The type string is the only value fixed at construction.
 * The payload and the extra int, string and flag are set afterwards and default to null, 0, null
 * and false.
 */
package com.brarerix.api_base.model;

/**
 * EventBus 事件：eventBusType 区分事件种类，mode 携带数据，tempInt、tempStr、flag 携带附加的数值、文字和开关。
 */
public class EventBusMode<T> {

    /**
     * Final and set only by the constructor, so an instance keeps its type for life; a different
     * event needs a new instance.
     */
    private final String eventBusType;
    private T mode;
    private int tempInt;
    private String tempStr;
    private boolean flag;

    public EventBusMode(String eventBusType) {
        this.eventBusType = eventBusType;
    }

    public String getEventBusType() {
        return eventBusType;
    }

    public T getMode() {
        return mode;
    }

    public void setMode(T mode) {
        this.mode = mode;
    }

    public int getTempInt() {
        return tempInt;
    }

    public void setTempInt(int tempInt) {
        this.tempInt = tempInt;
    }

    public String getTempStr() {
        return tempStr;
    }

    public void setTempStr(String tempStr) {
        this.tempStr = tempStr;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
