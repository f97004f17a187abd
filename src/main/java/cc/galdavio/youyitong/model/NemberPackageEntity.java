/*
 * Empty Serializable model with no fields of its own; it only inherits from Entity.
 */
package cc.galdavio.youyitong.model;

public class NemberPackageEntity extends Entity {
}
