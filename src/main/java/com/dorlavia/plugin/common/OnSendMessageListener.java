/*
 * Callback taking one message as object, method and message-type strings.
 */
package com.dorlavia.plugin.common;

public interface OnSendMessageListener {
    void onSendMessage(String object, String method, String msgType);
}
