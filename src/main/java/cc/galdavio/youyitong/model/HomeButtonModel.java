package cc.galdavio.youyitong.model;

import android.content.Intent;

/**
 * Function button of the old store home page: its icon, its name and the screen it opens.
 */
public class HomeButtonModel {

    public int imageSrc;
    public String name;
    public Intent intent;

    public HomeButtonModel(int imageSrc, String name, Intent intent) {
        this.imageSrc = imageSrc;
        this.name = name;
        this.intent = intent;
    }
}
