/*
 * Holds an online sign-in time as a single string field.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class OnlineSignInEntity implements Serializable{

    public String signInTime;
}
