/*
 * Event with no fields, so its class alone is the message.
 */
package cc.galdavio.youyitong.event;

public class ChangeCityEvent {
}
