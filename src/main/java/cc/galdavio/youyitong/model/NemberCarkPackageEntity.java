package cc.galdavio.youyitong.model;

/**
 * Member card package cell of the store page. Nothing in the app reads a field of it.
 */
public class NemberCarkPackageEntity extends Entity {
}
