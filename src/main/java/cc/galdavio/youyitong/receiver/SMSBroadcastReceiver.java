/*
 * Receives the SMS-received broadcast and pulls a 4 to 6 digit verification code from it. It joins
 * every PDU of the broadcast into one text. The first matching code goes to the listener set
 * through setOnReceivedMessageListener. Without a listener the code is dropped.
 */
package cc.galdavio.youyitong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives incoming SMS (android.provider.Telephony.SMS_RECEIVED, registered by the screens that
 * wait for a code) and hands the verification code (4 to 6 digits) of the message to the listener.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    private MessageListener mMessageListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if (!SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // A long message arrives as several PDUs. No extras or no "pdus" entry means there is
        // nothing to read.
        Object[] pdus = extras == null ? null : (Object[]) extras.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = extras.getString("format");
        StringBuilder body = new StringBuilder();
        for (Object pdu : pdus) {
            // The format-aware overload exists from API 23 (M). Older devices, or a broadcast
            // without "format", use the one-argument overload.
            SmsMessage message = format != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? SmsMessage.createFromPdu((byte[]) pdu, format) : SmsMessage.createFromPdu((byte[]) pdu);
            // PDUs that fail to parse or have no body are skipped, and the rest are still joined
            // in order.
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        // The code is the first run of 4 to 6 digits with no digit on either side. For example
        // "code 123456, valid 5 min" yields "123456". "1234567" yields nothing, because every 4 to
        // 6 digit window in it touches another digit.
        Matcher matcher = CODE.matcher(body);
        if (matcher.find() && mMessageListener != null) {
            mMessageListener.onReceived(matcher.group(1));
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery.
     */
    public void setOnReceivedMessageListener(MessageListener messageListener) {
        this.mMessageListener = messageListener;
    }

    public interface MessageListener {
        void onReceived(String message);
    }
}
