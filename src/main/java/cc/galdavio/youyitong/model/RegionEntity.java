package cc.galdavio.youyitong.model;

/**
 * Region of GetRegionsResult. Nothing in the app reads a field of it.
 */
public class RegionEntity extends Entity {
}
