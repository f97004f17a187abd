/*
 * Helper for the "ACTIVITY_XMAIN" route. withWebUrl stores a String under "webUrl".
 */
package com.rallaria.router;

public class XMainActivityHelper extends ActivityHelper {

	public XMainActivityHelper() {
		super("ACTIVITY_XMAIN");
	}

	public XMainActivityHelper withWebUrl(String webUrl){
		put("webUrl", webUrl);
		return this;
	}

}
