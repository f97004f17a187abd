package cc.galdavio.youyitong.model;

/**
 * Member card purchase record row. Nothing in the app reads a field of it.
 */
public class NemberCarkRecordEntity extends Entity {
}
