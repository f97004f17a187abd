/*
 * Profile-change event: a name change carries only a type code, and an avatar change also carries
 * the new image file.
 */
package cc.galdavio.youyitong.event;

import java.io.File;

public class AlterInfoEvent {
    public static final int ALTER_NAME = 101;
    public static final int ALTER_AVATAR = 104;
    public int type;
    public File avatar;

    public AlterInfoEvent(int type) {
        this.type = type;
    }


    public AlterInfoEvent(File avatar) {
        // The file constructor always sets the ALTER_AVATAR type.
        type = ALTER_AVATAR;
        this.avatar = avatar;
    }
}
