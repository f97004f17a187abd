/*
 * Holds one integral record: time text, message and integer amount.
 */
package cc.galdavio.youyitong.api.result.entity;

import java.io.Serializable;

public class IntegralEntity implements Serializable{

    public String time;
    public String msg;
    public int integral;
}
