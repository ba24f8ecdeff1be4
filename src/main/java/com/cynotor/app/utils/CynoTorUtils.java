/*
 * Static helpers for an Android app, with no instance state. They fill TextViews and set their
 * icons. They turn chat text ending in one of four fixed gift marker suffixes into display names,
 * icons, GIF resources or image spans. They keep video playback progress in shared preferences
 * through SPUtils, and they also offer small string, validation, manifest-metadata and file
 * helpers. The gift helpers check the same four suffixes in the same order and index parallel
 * ConstantValue arrays with 0 to 3. Progress uses two separate schemes: one int preference per key
 * plus "vodPlayerLast", and a single "vodPlayerProgress" string of "key-value" pairs joined by
 * "_".
 */
package com.cynotor.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.model.ResUserInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CynoTorUtils {

    private static final String TAG = "CynoTorUtils";

    /**
     * Picks a GIF resource by which marker suffix ends strContent, and falls back to
     * DEFAULT_GIFT_GIF[0] for any other text. The first two markers map straight to drawables,
     * while the third and fourth read slots 2 and 3 of the array. A null strContent throws from
     * endsWith.
     */
    public static Integer getGiftGifResId(String strContent) {

        Integer iResGifId;

        if (strContent.endsWith("A1!9@#$1~A1")) {

            iResGifId = R.drawable.gift_car;
        } else if (strContent.endsWith("A2!9@#$2~A2")) {

            iResGifId = R.drawable.gift_flower;
        } else if (strContent.endsWith("A3!9@#$3~A3")) {

            iResGifId = ConstantValue.DEFAULT_GIFT_GIF[2];
        } else if (strContent.endsWith("A4!9@#$4~A4")) {

            iResGifId = ConstantValue.DEFAULT_GIFT_GIF[3];
        } else {

            iResGifId = ConstantValue.DEFAULT_GIFT_GIF[0];
        }

        return iResGifId;
    }

    /**
     * Joins the arguments with single spaces and adds none at the ends, so ("a","b","c") gives "a
     * b c". Empty input returns "", and a null element is appended as the text "null".
     */
    public static String jointString(String... args) {
        if (CheckUtils.isEmpty(args)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // flag records that the first element has been written, so a separator goes in front of
        // each later element only.
        boolean flag = false;
        for (String value : args) {
            if (flag) {
                sb.append(" ").append(value);
            } else {
                sb.append(value);
                flag = true;
            }
        }
        return sb.toString();
    }

    public static int getArrayListSize(List list) {
        return CheckUtils.isNotEmpty(list) ? list.size() : 0;
    }

    /**
     * Same join pattern with commas, so ["3","7"] gives "3,7". A null or empty list gives "".
     */
    public static String listToString(List<String> categoryIdList) {
        if (CheckUtils.isEmpty(categoryIdList))
            return "";
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        for (String category_id : categoryIdList) {
            if (flag) {
                sb.append(",").append(category_id);
            } else {
                sb.append(category_id);
                flag = true;
            }
        }
        return sb.toString();
    }

    /**
     * Reads a string from the application's manifest meta-data. Returns null when the context or
     * key is missing, when the package lookup fails, when there is no meta-data bundle, or when
     * the key is absent.
     */
    public static String getAppMetaData(Context cx, String key) {
        if (cx == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = cx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = null;
                applicationInfo = packageManager.getApplicationInfo(cx.getPackageName()
                        , PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
        }

        return resultData;
    }

    /**
     * Returns a directory path, not a URL. It prefers the app's external cache directory when
     * external storage is mounted or not removable, then falls back to the public Downloads
     * directory. When external storage is unusable it returns the internal cache directory.
     */
    public static String getApkDownloadUrl(Context context) {

        String sBuildPath = "";

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable()) {

            // If getExternalCacheDir yields null, the exception is caught and sBuildPath stays "",
            // which triggers the Downloads fallback below.
            try {
                sBuildPath = context.getExternalCacheDir().getAbsolutePath();

                Log.i(TAG, "build path: " + sBuildPath);

            } catch (Exception e) {

                e.printStackTrace();
            }

            if (TextUtils.isEmpty(sBuildPath)) {

                sBuildPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

                Log.i(TAG, "build path: " + sBuildPath);
            }
        } else {

            sBuildPath = context.getCacheDir().getAbsolutePath();

            Log.i(TAG, "build path: " + sBuildPath);
        }

        return sBuildPath;
    }

    /**
     * A null TextView is ignored, and empty or null content is shown as "" so the view never
     * displays stale text.
     */
    public static void showText(TextView tv, String content) {

        if (tv == null) return;

        content = CheckUtils.isEmpty(content) ? "" : content;

        tv.setText(content);
    }

    /**
     * With a null default this behaves exactly like the two-argument version. Otherwise the
     * default text replaces empty content.
     */
    public static void showText(TextView tv, String content, String defaultContent) {

        if (CheckUtils.isNull(defaultContent)) {

            showText(tv, content);
            return;
        }

        if (tv == null) return;

        tv.setText(!CheckUtils.isEmpty(content) ? content : defaultContent);
    }

    /**
     * Switches a select-all toggle to its selected look: label 取消 with the is_select icon on the
     * left. setCompoundDrawables draws using the drawable's existing bounds, so setBounds to the
     * intrinsic size must come first or the icon would not show.
     */
    public static void setTextSelectDrawable(TextView v, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.is_select);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setText("取消");
        v.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Counterpart of setTextSelectDrawable: label 全选 with the is_unchecked icon, bounded the same
     * way.
     */
    public static void setTextUncheckedDrawable(TextView v, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.is_unchecked);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setText("全选");
        v.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Button-style variant of the toggle: spaced label 取 消, gray text and the cancel background
     * shape.
     */
    public static void setTextSelectStyle(TextView mornalChooserCheckAllBtn) {

        mornalChooserCheckAllBtn.setText("取 消");
        mornalChooserCheckAllBtn.setTextColor(mornalChooserCheckAllBtn.getContext().getResources().getColor(R.color.text_gray));
        mornalChooserCheckAllBtn.setBackground(mornalChooserCheckAllBtn.getContext().getResources().getDrawable(R.drawable.shape_chooser_cancel));
    }

    /**
     * Opposite state of setTextSelectStyle: spaced label 全 选, white text and the check background
     * shape.
     */
    public static void setTextCancelStyle(TextView mornalChooserCheckAllBtn) {

        mornalChooserCheckAllBtn.setText("全 选");
        mornalChooserCheckAllBtn.setTextColor(mornalChooserCheckAllBtn.getContext().getResources().getColor(R.color.white));
        mornalChooserCheckAllBtn.setBackground(mornalChooserCheckAllBtn.getContext().getResources().getDrawable(R.drawable.shape_chooser_check));
    }

    /**
     * Null-safe left icon: it does nothing if the context or view is null, or if the resource
     * yields no drawable.
     */
    public static void setTextLeftDrawable(Context context, TextView tv, int mipmap) {

        if (context == null || tv == null) return;

        Drawable drawable = ContextCompat.getDrawable(context, mipmap);
        if (drawable != null) {

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Right-side icon with the same bounds rule, but no null checks, so the view and drawable must
     * exist.
     */
    public static void setTextRightDrawable(TextView tv, int mipmap) {
        Drawable drawable = ContextCompat.getDrawable(tv.getContext(), mipmap);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Swaps a trailing marker for its display name from DEFAULT_GIFT_SHOW_NAME. String.replace
     * substitutes every occurrence of that marker, not only the trailing one. Null input and
     * non-gift text come back unchanged.
     */
    public static String replaceStr(String content) {

        if (CheckUtils.isNull(content)) return content;

        if (content.endsWith("A1!9@#$1~A1")) {

           return content.replace("A1!9@#$1~A1", ConstantValue.DEFAULT_GIFT_SHOW_NAME[0]);
        } else if (content.endsWith("A2!9@#$2~A2")) {

            return content.replace("A2!9@#$2~A2", ConstantValue.DEFAULT_GIFT_SHOW_NAME[1]);
        } else if (content.endsWith("A3!9@#$3~A3")) {

            return content.replace("A3!9@#$3~A3", ConstantValue.DEFAULT_GIFT_SHOW_NAME[2]);
        } else if (content.endsWith("A4!9@#$4~A4")) {

            return content.replace("A4!9@#$4~A4", ConstantValue.DEFAULT_GIFT_SHOW_NAME[3]);
        } else {

            return content;
        }
    }

    /**
     * Returns the gift icon from DEFAULT_GIFT_ICON_RESOURCE at the marker's index, already bounded
     * to its intrinsic size for use in spans or compound drawables. Returns null for null or
     * non-gift content.
     */
    public static Drawable getGiftDrawable(Context context, String content) {

        if (CheckUtils.isNull(content)) return null;

        if (content.endsWith("A1!9@#$1~A1")) {

            Drawable drawable = context.getResources().getDrawable(ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[0]);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            return drawable;
        } else if (content.endsWith("A2!9@#$2~A2")) {

            Drawable drawable = context.getResources().getDrawable(ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[1]);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            return drawable;
        } else if (content.endsWith("A3!9@#$3~A3")) {

            Drawable drawable = context.getResources().getDrawable(ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[2]);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            return drawable;
        } else if (content.endsWith("A4!9@#$4~A4")) {

            Drawable drawable = context.getResources().getDrawable(ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[3]);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            return drawable;
        } else {
            return null;
        }
    }

    /**
     * Puts an ImageSpan over the last character, so the drawable is drawn in place of that
     * character. strContent must be non-empty, because for "" the span start would be -1.
     */
    public static SpannableString createSpannable(Drawable drawable, String strContent) {

        SpannableString spannableString = new SpannableString(strContent);

        ImageSpan span = new ImageSpan(drawable);

        spannableString.setSpan(span, strContent.length() - 1, strContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Combines replaceStr and getGiftDrawable: the marker becomes the display name, and the icon
     * then covers the last character of the result. For example "hi" plus the first marker, with a
     * display name of length n, ends with the icon spanning the final character of that name. Text
     * not ending in the first three markers takes the last branch, which always attaches the
     * fourth icon; its replace changes nothing if the fourth marker is absent.
     */
    public static SpannableString createSpannableString(Context context, String strContent) {

        if (strContent.endsWith("A1!9@#$1~A1")) {

            strContent = strContent.replace("A1!9@#$1~A1", ConstantValue.DEFAULT_GIFT_SHOW_NAME[0]);

            Drawable drawable = context.getApplicationContext().getResources().getDrawable(ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[0]);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            SpannableString spannableString = new SpannableString(strContent);

            ImageSpan span = new ImageSpan(drawable);

            spannableString.setSpan(span, strContent.length() - 1, strContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannableString;
        } else if (strContent.endsWith("A2!9@#$2~A2")) {

            strContent = strContent.replace("A2!9@#$2~A2", ConstantValue.DEFAULT_GIFT_SHOW_NAME[1]);

            Drawable drawable = context.getApplicationContext().getResources().getDrawable(ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[1]);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            SpannableString spannableString = new SpannableString(strContent);

            ImageSpan span = new ImageSpan(drawable);

            spannableString.setSpan(span, strContent.length() - 1, strContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannableString;
        } else if (strContent.endsWith("A3!9@#$3~A3")) {

            strContent = strContent.replace("A3!9@#$3~A3", ConstantValue.DEFAULT_GIFT_SHOW_NAME[2]);

            Drawable drawable = context.getApplicationContext().getResources().getDrawable(ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[2]);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            SpannableString spannableString = new SpannableString(strContent);

            ImageSpan span = new ImageSpan(drawable);

            spannableString.setSpan(span, strContent.length() - 1, strContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannableString;
        } else {

            strContent = strContent.replace("A4!9@#$4~A4", ConstantValue.DEFAULT_GIFT_SHOW_NAME[3]);

            Drawable drawable = context.getApplicationContext().getResources().getDrawable(ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[3]);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            SpannableString spannableString = new SpannableString(strContent);

            ImageSpan span = new ImageSpan(drawable);

            spannableString.setSpan(span, strContent.length() - 1, strContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
    }

    /**
     * True exactly when the text ends in one of the four markers. Callers can use it to decide
     * between the gift helpers above and plain text.
     */
    public static boolean isGiftMessage(String strContent) {

        if (CheckUtils.isNull(strContent)) return false;

        if (strContent.endsWith("A1!9@#$1~A1") || strContent.endsWith("A2!9@#$2~A2") || strContent.endsWith("A3!9@#$3~A3")) {

            return true;
        } else if (strContent.endsWith("A4!9@#$4~A4")) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Stores the int under key as its own preference, then records key in "vodPlayerLast" so the
     * most recently saved item can be found.
     */
    public static void setProgressSPDate(Context context, String key, int value, String lastKey) {

        if (CheckUtils.isEmpty(key)) return;

        SPUtils.setSharePre(context, key, value);
        SPUtils.setSharePre(context, "vodPlayerLast", key);
    }

    /**
     * Removes the key's progress. It clears "vodPlayerLast" only when that points at the removed
     * key, so the last-played reference never names a deleted entry.
     */
    public static void deleteProgressSPData(Context context, String key) {

        if (CheckUtils.isEmpty(key)) return;

        SPUtils.clearSharePreKey(context, key);

        String lastKey = SPUtils.getStrSharePre(context, "vodPlayerLast");

        if (!CheckUtils.isNull(lastKey) && key.equals(lastKey)) {

            SPUtils.clearSharePreKey(context, "vodPlayerLast");
        }
    }

    public static int getProgressSPData(Context context, String key) {

        // A stored 0 and a missing key both return 0, so callers cannot tell them apart.
        if (CheckUtils.isEmpty(key) || !SPUtils.contains(context, key)) return 0;

        return SPUtils.getIntSharePre(context, key);
    }

    // Stored format: "key-value" entries joined by "_"
    public static void setSPDate(Context context, String key, String value) {

        // Upserts into the "_"-joined list. For example, with "a-10_b-20" stored, (b,"35") gives
        // "a-10_b-35" and (c,"5") gives "a-10_b-20_c-5". Keys and values must not contain "-" or
        // "_", since both are split on.
        if (CheckUtils.isEmpty(key) || CheckUtils.isEmpty(value)) return;

        String strKeyValue = key + "-" + value;

        // The first entry ever saved is stored as a single "key-value" with no separator.
        if (!SPUtils.contains(context, "vodPlayerProgress")) {

            SPUtils.setSharePre(context, "vodPlayerProgress", strKeyValue);
        } else {

            String strJsonString = SPUtils.getStrSharePre(context, "vodPlayerProgress");
            Log.i(TAG, "setSPDate: " + strJsonString);
            String strValue = "";
            if (CheckUtils.isNull(strJsonString)) {
                SPUtils.setSharePre(context, "vodPlayerProgress", strKeyValue);
                return;
            } else {

                boolean flag = false;

                // Multi-entry path: split the list, rewrite the first entry whose key matches,
                // rejoin with "_", and append the new pair if nothing matched.
                if (strJsonString.contains("_")) {
                    String[] arrays = strJsonString.split("_");
                    Log.i(TAG, "setSPDate01: " + arrays.length);
                    for (int i = 0; i < arrays.length; i++) {

                        String[] arrayKey = arrays[i].split("-");

                        if (arrayKey[0].equals(key)) {

                            flag = true;

                            arrayKey[1] = value;

                            arrays[i] = arrayKey[0] + "-" + arrayKey[1];

                            // break stops at the first match, so only one entry per key is
                            // rewritten.
                            break;
                        }
                    }
                    Log.i(TAG, "setSPDate02: " + arrays.length);
                    StringBuilder sb = new StringBuilder("");

                    for (int i = 0; i < arrays.length; i++) {

                        if (i == arrays.length - 1) {

                            sb.append(arrays[i]);
                        } else {

                            sb.append(arrays[i]).append("_");
                        }
                    }

                    if (!flag) {

                        sb.append("_").append(strKeyValue);
                    }

                    strValue = sb.toString();

                    Log.i(TAG, "setSPDate strValue: " + strValue);
                } else {

                    // Single-entry path: "a-10" with (a,"3") becomes "a-3", while (b,"3") becomes
                    // "a-10_b-3".
                    String[] arrayKey = strJsonString.split("-");

                    if (arrayKey[0].equals(key)) {

                        arrayKey[1] = value;

                        strValue = arrayKey[0] + "-" + arrayKey[1];
                    } else {

                        strValue = strJsonString + "_" + strKeyValue;
                    }
                }
            }

            SPUtils.setSharePre(context, "vodPlayerProgress", strValue);
        }
    }

    /**
     * Percentage played, truncated toward zero: position "30" and duration "120" give 0.25 times
     * 100, which is 25. A position or duration of zero or less gives 0, and non-numeric input
     * throws NumberFormatException.
     */
    public static int getProgress(String position, String duration) {

        int iPosition = Integer.parseInt(position);
        int iDuration = Integer.parseInt(duration);

        return iPosition > 0 && iDuration > 0 ? (int) ((iPosition / (float) iDuration) * 100) : 0;
    }

    /**
     * Looks up key in the "_"-joined list and parses its value: "a-10_b-20" with key b gives 20. A
     * missing key or missing list gives 0, and a non-numeric value throws.
     */
    public static int getSPData(Context context, String key) {

        if (CheckUtils.isEmpty(key)) return 0;

        if (!SPUtils.contains(context, "vodPlayerProgress")) return 0;

        String data = SPUtils.getStrSharePre(context, "vodPlayerProgress");

        if (CheckUtils.isNull(data)) return 0;

        Log.i(TAG, "getSPData: " + data);

        int position ;

        if (data.contains("_")) {

            position = 0;

            String[] arrays = data.split("_");

            for (String array : arrays) {

                String[] arrayKey = array.split("-");

                if (arrayKey[0].equals(key)) {

                    position = Integer.parseInt(arrayKey[1]);

                    break;
                }
            }
        } else {

            position = 0;

            String[] arrayKey = data.split("-");

            if (arrayKey[0].equals(key)) {

                position = Integer.parseInt(arrayKey[1]);
            }
        }

        return position;
    }

    /**
     * Removes key's pair from the "_"-joined list and rewrites the rest. For example
     * "a-10_b-20_c-5" without b becomes "a-10_c-5". When the list holds a single matching pair,
     * the whole preference is cleared instead.
     */
    public static void deleteSPData(Context context, String key) {

        if (CheckUtils.isEmpty(key)) return;

        if (!SPUtils.contains(context, "vodPlayerProgress")) return;

        String strJsonString = SPUtils.getStrSharePre(context, "vodPlayerProgress");

        String strValue = "";

        if (CheckUtils.isNull(strJsonString)) return;

        if (strJsonString.contains("_")) {

            String[] arrays = strJsonString.split("_");

            Log.i(TAG, "checkSPData01: " + arrays.length);

            for (int i = 0; i < arrays.length; i++) {

                String[] arrayKey = arrays[i].split("-");

                if (arrayKey[0].equals(key)) {

                    // delete returns a shorter copy, and the loop bound reads the new length on
                    // the next check.
                    arrays = delete(i, arrays);

                    Log.i(TAG, "checkSPData02: " + arrays.length);
                }
            }

            StringBuilder sb = new StringBuilder("");

            for (int i = 0; i < arrays.length; i++) {

                if (i == arrays.length - 1) {

                    sb.append(arrays[i]);
                } else {

                    sb.append(arrays[i]).append("_");
                }
            }

            strValue = sb.toString();
        } else {

            String[] arrayKey = strJsonString.split("-");

            if (arrayKey[0].equals(key)) {

                SPUtils.clearSharePreKey(context, "vodPlayerProgress");
            }
            return;
        }

        SPUtils.setSharePre(context, "vodPlayerProgress", strValue);
    }

    /**
     * Returns true when the view exists and its text is empty, meaning the field has not been
     * filled in. A null view gives false.
     */
    public static boolean checkDataNotNull(TextView textView) {

        return textView != null && CheckUtils.isEmpty(textView.getText().toString());
    }

    /**
     * True when the view exists and its text is empty or not exactly smsLength characters long.
     * With smsLength 6, "1234" gives true and "123456" gives false.
     */
    public static boolean checkDataLength(TextView textView, int smsLength) {

        return textView != null &&
                (CheckUtils.isEmpty(textView.getText().toString()) ||
                        textView.getText().toString().length() != smsLength);
    }

    public static boolean checkPlayTime(long playTimeStart, long playTimeEnd) {

        // Requires both timestamps to be positive and the end to be strictly after the start;
        // equal times fail.
        return playTimeStart > 0 && playTimeEnd > 0 && playTimeEnd - playTimeStart > 0;
    }

    /**
     * True only when stored user info exists and its face_auth_status is exactly "0". Missing info
     * or a missing status gives false.
     */
    public static boolean checkUserFaceAuthStatus(Context context) {

        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(context.getApplicationContext());

        if (CheckUtils.isNotEmpty(userInfo) && CheckUtils.isNotEmpty(userInfo.getFace_auth_status())) {

            return "0".equals(userInfo.getFace_auth_status());
        } else {

            return false;
        }
    }

    public static boolean containsString(String oldString, String checkString) {

        // Null-safe contains: false if either string is null.
        return CheckUtils.isNotNull(oldString) && CheckUtils.isNotNull(checkString) && oldString.contains(checkString);
    }

    /**
     * Shifts every element after index one slot left, then trims the last slot off. So index 1 in
     * [a,b,c] gives [a,c]. The passed array is modified before the copy is made. An out-of-range
     * index returns the array unchanged.
     */
    private static String[] delete(int index, String[] str) {
        for (int i = 0; i < str.length; i++) {
            if (i == index) {
                for (int j = i; j < str.length - 1; j++) {
                    str[j] = str[j + 1];
                }
                str = Arrays.copyOf(str, str.length - 1);
            }
        }
        return str;
    }

    /**
     * Returns the text between the first occurrence of start and the first occurrence of end,
     * without the start marker. "x[ab]y" with "[" and "]" gives positions 1 and 4, then "[ab",
     * then "ab". If end occurs first, the two swap roles: "]ab[" still gives "ab". If either
     * marker is missing the result is "".
     */
    public static String substring(String source, String start, String end) {

        int startPos = source.indexOf(start);

        int endPos = source.indexOf(end);

        if (startPos >= 0 && endPos >= 0) {

            if (startPos > endPos) {

                start = end;

                int temp = startPos;

                startPos = endPos;

                endPos = temp;
            }

            return source.substring(startPos, endPos).substring(start.length());
        } else {

            return "";
        }
    }

    /**
     * Deletes every file under the path recursively but leaves the directory tree, including pPath
     * itself, in place.
     */
    public static void deleteDir(String pPath) {
        deleteDir(new File(pPath));
    }

    private static void deleteDir(File dir) {
        // Does nothing when the path is null, does not exist or is a plain file.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDir(file); // 递规的方式删除文件夹
        }
    }
}
