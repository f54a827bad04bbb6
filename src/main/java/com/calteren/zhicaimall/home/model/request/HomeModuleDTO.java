/*
 * Carries one string, supplied through the constructor. No no-argument constructor exists, so
 * every instance starts with whatever value its caller passes, even null.
 */
package com.calteren.zhicaimall.home.model.request;

/**
 * 查询用户的功能模块树：applicationTerminal 为模块的应用端（App 端传 "2"）。
 */
public class HomeModuleDTO {
    private String applicationTerminal;

    public HomeModuleDTO(String applicationTerminal) {
        this.applicationTerminal = applicationTerminal;
    }

    public String getApplicationTerminal() {
        return applicationTerminal;
    }

    public void setApplicationTerminal(String applicationTerminal) {
        this.applicationTerminal = applicationTerminal;
    }
}
