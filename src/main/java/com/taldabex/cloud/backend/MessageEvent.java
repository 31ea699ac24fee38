/*
 * Carries a message string and an optional args string; args stays null unless setArgs is called.
 */
package com.taldabex.cloud.backend;

/**
 * EventBus事件：message区分事件类型，args携带附加数据（如车辆数量）
 */
public class MessageEvent {

    private String message;
    private String args;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getArgs() {
        return args;
    }

    public void setArgs(String args) {
        this.args = args;
    }
}
