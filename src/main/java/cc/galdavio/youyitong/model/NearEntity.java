/*
 * One row of a multi-type list of nearby machines and activities. itemType selects the row kind,
 * and the constructor decides which payload is filled: an activity, a machine, or the timeType and
 * type strings. The payload fields that constructor does not set stay null. spanSize records how
 * much row space the item occupies, using the span constants declared at the top.
 */
package cc.galdavio.youyitong.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NearEntity implements MultiItemEntity {
    /**
     * TEXT_SPAN_SIZE and BIG_IMG_SPAN_SIZE share the value 2, so spanSize alone cannot tell a text
     * row from a big image row; use itemType for that.
     */
    public static final int IMG_SPAN_SIZE = 1;//图片大小
    public static final int BIG_IMG_SPAN_SIZE = 2;//大图片大小
    public static final int TEXT_SPAN_SIZE = 2;//文字大小
    /**
     * Item type values are independent of the span constants, so HEAD and IMG_SPAN_SIZE both being
     * 1 does not link them.
     */
    public static final int HEAD = 1;
    public static final int NEARMACHINE = 2;
    public static final int NEARACTIVITY = 3;

    private int itemType;//itemView的类型
    private NearActivityEntity nearActivityEntity;// 附近活动实体类
    private MachineEntity nearMachineEntity;// 附近机器实体类
    private String timeType;//时间类型
    private String type;//类型
    private int spanSize;//占用位置空间大小

    /**
     * Nothing checks that itemType matches the payload: passing NEARMACHINE here still builds a
     * row whose machine field is null.
     */
    public NearEntity(int itemType, NearActivityEntity nearActivityEntity, int spanSize) {
        this.itemType = itemType;
        this.nearActivityEntity = nearActivityEntity;
        this.spanSize = spanSize;
    }

    public NearEntity(int itemType, MachineEntity nearMachineEntity, int spanSize) {
        this.itemType = itemType;
        this.nearMachineEntity = nearMachineEntity;
        this.spanSize = spanSize;
    }

    public NearEntity(int itemType, String timeType, String type, int spanSize) {
        this.itemType = itemType;
        this.timeType = timeType;
        this.type = type;
        this.spanSize = spanSize;
    }

    /**
     * Lets a multi-type list adapter choose a layout for each row. The value cannot change after
     * construction because there is no setter for itemType.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public NearActivityEntity getNearActivityEntity() {
        return nearActivityEntity;
    }

    public void setNearActivityEntity(NearActivityEntity nearActivityEntity) {
        this.nearActivityEntity = nearActivityEntity;
    }

    public MachineEntity getNearMachineEntity() {
        return nearMachineEntity;
    }

    public void setNearMachineEntity(MachineEntity nearMachineEntity) {
        this.nearMachineEntity = nearMachineEntity;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
