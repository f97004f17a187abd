package cc.galdavio.youyitong.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS store (registered on content://sms by the screens that wait for a code). On a
 * change it reads the newest message of the inbox and, when the message holds a verification code
 * (4 to 6 digits), posts it to the handler as what == 1, obj = the code.
 */
public class SmsObserver extends ContentObserver {

    public static final int MSG_RECEIVED_CODE = 1;

    private static final Uri INBOX = Uri.parse("content://sms/inbox");
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private final Context mContext;
    private final Handler mHandler;

    public SmsObserver(Context context, Handler handler) {
        super(handler);
        this.mContext = context;
        this.mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // A message is first written to content://sms/raw, then moved into the inbox.
        if (uri != null && uri.toString().startsWith("content://sms/raw")) {
            return;
        }
        String body = readNewestBody();
        if (body == null) {
            return;
        }
        Matcher matcher = CODE.matcher(body);
        if (matcher.find()) {
            mHandler.obtainMessage(MSG_RECEIVED_CODE, matcher.group(1)).sendToTarget();
        }
    }

    private String readNewestBody() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(INBOX, new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("body"));
            }
        } catch (SecurityException e) {
            // READ_SMS was taken back after the observer was registered
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
