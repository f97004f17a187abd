/*
 * Four strings describe one game: a display name, an icon, a package name and a resource, each
 * stored and returned as is.
 */
package cc.galdavio.youyitong.model;

/**
 * Mobile game of the game centre: androidPkg to launch it, resource to download it.
 */
public class MobileGameEntity extends Entity {

    private String name;
    private String icon;
    /**
     * Null until set, and nothing here checks that it names an installed package.
     */
    private String androidPkg;
    private String resource;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAndroidPkg() {
        return androidPkg;
    }

    public void setAndroidPkg(String androidPkg) {
        this.androidPkg = androidPkg;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
