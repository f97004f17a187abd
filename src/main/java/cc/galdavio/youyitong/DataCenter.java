/*
 * Holds one static PushMessage that code can set and read to pass it between places.
 */
package cc.galdavio.youyitong;

import cc.galdavio.youyitong.model.PushMessage;

public class DataCenter {
	
	//交换的数据
	public static PushMessage pushMessage;
}
