/*
 * Event class with no fields, usable only as a signal type.
 */
package cc.galdavio.youyitong.module.eb_events;

@SuppressWarnings("ALL")
public class GameLogReceiverEvent {
}
