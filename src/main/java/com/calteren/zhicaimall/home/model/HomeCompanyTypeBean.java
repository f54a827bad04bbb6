/*
 * One side entry created from its type and name; msg is not a constructor argument, so it starts
 * at 0 until setMsg is called.
 */
package com.calteren.zhicaimall.home.model;

/**
 * 侧栏中的应用类型：type 1 采购端，2 销售端；msg 为该端未读数。
 */
public class HomeCompanyTypeBean {
    private String name;
    private int type;
    private int msg;

    /**
     * This is the only constructor; there is no no-argument one.
     */
    public HomeCompanyTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }
}
