/*
 * Plain data holder for the newest release: version code and name, update notes and the download
 * URL, with getters and setters only. No field is checked here.
 */
package cc.galdavio.youyitong.model;

/**
 * Latest app version. An update is offered when versionCode is higher than the installed one.
 */
public class AppUpdateVersionInfoEntity extends Entity {

    /**
     * Compared as a number against the installed version code, not by versionName: a server value
     * of 12 against an installed 11 offers the update, while 11 against 11 does not.
     */
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String updateUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
