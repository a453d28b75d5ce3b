/*
 * Wraps a value so that only the first getContentIfNotHandled call gets it, even when several
 * observers or a re-delivered LiveData value reach the same event. peekContent reads it without
 * consuming it.
 */
package com.obneren.standardbicycle.base;

import androidx.annotation.Nullable;

/**
 * 描述：LiveData中只需处理一次的事件内容的包装
 */
public class Event<T> {

    @Nullable
    private final T content;

    private boolean hasBeenHandled = false;

    public Event(@Nullable T content) {
        this.content = content;
    }

    /**
     * 返回内容并标记为已处理；已处理过则返回null
     */
    @Nullable
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            // A null content and an event already handled both return null, so callers can't tell
            // them apart.
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * 返回内容，不论是否已处理
     */
    @Nullable
    public T peekContent() {
        return content;
    }
}
