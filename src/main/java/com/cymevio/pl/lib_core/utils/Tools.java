/*
 * Static Android helpers for guarding text assignment, warning about a missing network through
 * BaseActivity, downloading raw bytes over HTTP, printing byte counts as readable sizes, and
 * hiding the soft keyboard when a touch falls outside an EditText. noInternet checks connectivity
 * and uses showCheckNetToast to warn. The class keeps no state, and its private constructor
 * prevents instances.
 */
package com.cymevio.pl.lib_core.utils;

import android.app.Activity;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

public class Tools {
    private Tools() {
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Null or empty text returns early and leaves the existing text in place, rather than clearing
     * it.
     */
    public static void setTextSafe(TextView textView, String text){
        if (textView == null || isEmpty(text)){
            return;
        }
        textView.setText(text);
    }

    public static void showCheckNetToast(BaseActivity activity) {
        activity.toast(activity.getString(R.string.error_network_broke), R.layout.toast);
    }

    /**
     * Sends a GET with 5-second connect and read timeouts. The nested finally blocks close the
     * stream and disconnect even when reading fails. A null URL, or any exception such as a
     * timeout or an error status where getInputStream throws, is printed and yields null.
     */
    public static byte[] getImageFromNetByUrl(String strUrl) {
        byte[] bt = null;
        try {
            if (strUrl != null) {
                URL url = new URL(strUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                try {
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    InputStream inStream = conn.getInputStream();//通过输入流获取图片数据
                    try {
                        bt = readInputStream(inStream);//得到图片的二进制数据
                    } finally {
                        inStream.close();
                    }
                } finally {
                    conn.disconnect();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * Copies the stream in 1,024-byte chunks until read returns -1, and also closes the stream
     * itself.
     */
    private static byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        inStream.close();
        return outStream.toByteArray();
    }

    /**
     * Negative sizes are clamped to 0, giving "0bytes". Example: 1,536 gives 1.5 formatted as
     * "1.50KB", and 1,572,864 gives "1.50MB". The "####.00" pattern always keeps two decimals.
     */
    public static String getDataSize(long size) {
        if (size < 0) {
            size = 0;
        }
        DecimalFormat df = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1048576) {
            return df.format(size / 1024f) + "KB";
        } else if (size < (1 << 30)) {
            return df.format(size / 1024f / 1024f) + "MB";
        } else if (size >= (1 << 30)) {
            return df.format(size / 1024f / 1024f / 1024f) + "GB";
        } else {
            return "size: error";
        }
    }

    /**
     * Returns true, after showing the network toast, only when NetworkUtil reports no connection;
     * callers can stop early on true.
     */
    public static boolean noInternet(BaseActivity activity) {
        if (!NetworkUtil.isConnected(activity)) {
            showCheckNetToast(activity);
            return true;
        }
        return false;
    }

    /**
     * Builds the EditText's rectangle from its window location and size, and hides the keyboard
     * only when the raw touch point lies outside it. Points on an edge count as inside. Views that
     * are not EditText do nothing, and any exception is printed.
     */
    public static void hideKeyboard(MotionEvent ev, View view, Activity activity) {
        try {
            if (view != null && view instanceof EditText) {
                int[] location = {0, 0};
                view.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int right = left + view.getWidth();
                int bottom = top + view.getHeight();
                // 判断触摸点是否在edittext范围内，如果是，就不隐藏输入法，
                // 否则隐藏
                if (ev.getRawX() < left || ev.getRawX() > right
                        || ev.getRawY() < top || ev.getRawY() > bottom) {
                    IBinder token = view.getWindowToken();
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(token,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
