package com.viterbibi.module_user.entity;

/**
 * An event posted on the event bus: its type (UserConstants) and what goes with it.
 */
public class EventEntity {

    public final int type;
    public final Object data;

    /**
     * Both fields are final, so a posted event never changes.
     */
    public EventEntity(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
