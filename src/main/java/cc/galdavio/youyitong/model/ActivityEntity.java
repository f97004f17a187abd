package cc.galdavio.youyitong.model;

/**
 * Activity row of GetActivityResult. Nothing in the app reads a field of it.
 */
public class ActivityEntity extends Entity {
}
