// Stand-in written for this project for the ShareSDK social sharing service (cn.sharesdk.framework):
// a share target, known only by its name.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
