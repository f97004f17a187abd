package cc.galdavio.youyitong.model;

/**
 * A push message kept by DataCenter. Nothing in the app reads a field of it.
 */
public class PushMessage extends Entity {
}
