/*
 * Event carrying one integer type code from the constants 201 to 215, so a receiver can tell which
 * kind of status update was posted. The constructor stores any int, so codes outside this set are
 * not rejected.
 */
package cc.galdavio.youyitong.event;

public class UpdataStatusEvent {
    public final static int COLLECT_STATUS=201;
    public final static int COLLECT_DATA=202;
    public final static int DEDUCTION_INTEGRAL=203;
    public final static int MORE_STOTRER=204;
    public final static int INTEGRAL_COIN_UPDATA=205;
    public final static int PACKAGE_UPDATA=206;
    public final static int MEMBERCARK_DETAIL_UPDATA=207;
    public final static int MEMBERCARK_lIST_UPDATA=208;
    public final static int MORE_COUPON=209;
    public final static int COUPON_DETAIL=210;
    public final static int STORE_FRAGMENT=211;
    public final static int STORE_DETAIL_FRAGMENT=212;
    public final static int MEMBER_FRAGMENT=213;
    public final static int LOOK_MENBER=214;
    public final static int SHARE_MENBER=215;
    /**
     * Public and not final, so any holder of the event can change it after construction.
     */
    public  int type;

    public UpdataStatusEvent(int type) {
        this.type = type;
    }
}
