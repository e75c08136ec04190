package com.lorrofen.flow.common;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Opens the messaging app with a text to send.
 */
public class SmsUtils {

    /** Opens a new message to the number with the text; the result comes back with the request code. */
    public static void sendSms(Fragment fragment, String phoneNumber, String content, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        intent.putExtra("sms_body", content);
        fragment.startActivityForResult(intent, requestCode);
    }
}
