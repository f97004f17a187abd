/*
 * Empty base class that makes every subclass Serializable.
 */
package cc.galdavio.youyitong.model;

import java.io.Serializable;

public class Entity implements Serializable {
}
