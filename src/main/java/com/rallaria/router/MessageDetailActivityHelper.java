/*
 * Passes an int under the key messageId to the message_detail helper, returning this for chaining.
 */
package com.rallaria.router;

public class MessageDetailActivityHelper extends ActivityHelper {
    public MessageDetailActivityHelper() {
        super("message_detail");
    }

    public MessageDetailActivityHelper withMessageId(int value) {
        put("messageId", value);
        return this;
    }

}
