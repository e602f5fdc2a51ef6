/*
 * Builds a message with a state, text and optional payload through chained setters and posts it on
 * the default EventBus. Each sendMessage overload creates a fresh instance, so fields it doesn't
 * set stay null.
 */
package com.tortelin.havemoney.bean;

import org.greenrobot.eventbus.EventBus;

public class EventMessage {
    public State what;//0成功 1:失败 其他
    public String message;//消息
    public Object obj;
    public enum State {
        SUCCESS, ERROR
    }
    public EventMessage setWhat(State what) {
        this.what = what;
        return this;
    }

    public EventMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    public EventMessage setObj(Object obj) {
        this.obj = obj;
        return this;
    }

    /**
     * Leaves what null, so a subscriber that switches on the state must handle null.
     */
    public static void sendMessage(String message) {
        EventBus.getDefault().post(new EventMessage()
                .setMessage(message)
        );
    }

    /**
     * A String argument resolves to the String overload, so text reaches this one only when its
     * static type is Object.
     */
    public static void sendMessage(Object object) {
        EventBus.getDefault().post(new EventMessage()
                .setObj(object)
        );
    }

    public static void sendMessage(State state, String message) {
        EventBus.getDefault().post(new EventMessage()
                .setMessage(message)
                .setWhat(state)
        );
    }

    public static void sendMessage(State state, String message, Object object) {
        EventBus.getDefault().post(new EventMessage()
                .setMessage(message)
                .setWhat(state)
                .setObj(object)
        );
    }
}
