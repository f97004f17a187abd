/*
 * Holds a scene sign-in time as a single string field.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class SceneSignInEntity implements Serializable{

    public String signInTime;
}
