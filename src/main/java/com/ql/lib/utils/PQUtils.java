/*
 * Static helpers for text display and app plumbing, built around a message markup in which pqlink(
 * marks a link, pqimg( marks an image, ### separates a link from its title and ) closes the tag.
 * getClickableSpan and both setImageSpan overloads each parse that markup on their own into
 * visible text plus recorded offsets, then lay color, click and image spans over it. A link tap
 * posts a LiveItemCliclEvent on EventBus and opens the link through jumpBrowser; an image tap
 * downloads the file with Glide on a new thread and starts the activity class passed in.
 * setImageSpan gives its text to the TextView only from Glide load callbacks, which edit one
 * shared SpannableStringBuilder in whatever order the loads finish. The other helpers weigh input
 * length (1 per character below 128, 2 otherwise), parse numbers leniently to 0, shorten counts to
 * units of 10000, read system properties by reflection, fetch a network time and pick storage
 * permissions by SDK level; they share no state.
 */
package com.ql.lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.orhanobut.logger.Logger;
import com.ql.lib.R;
import com.ql.lib.event.LiveItemCliclEvent;
import com.ql.lib.userconfig.HtmlData;
import com.ql.lib.userconfig.NoUnderLineSpan;
import com.ql.lib.userconfig.PSimFormatLinkData;
import com.ql.lib.userconfig.SplitData;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and the only fields are two string constants, so calls need no setup and
 * no particular order. getClickableSpan and the two setImageSpan overloads each carry their own
 * copy of the tag parser rather than sharing one, so a change to the markup rules has to be made
 * in all three places.
 */
public class PQUtils {

    /**
     * 关闭弹窗
     */
    public static void closeDialog(DialogFragment dialog) {
        // Any exception from dismiss is swallowed, for example the NullPointerException a null
        // dialog gives, so the caller gets no signal when the dialog did not close.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Turns each two-character sequence of a backslash followed by n into one newline character
     * and copies every other character as it is. Example: the five characters a, backslash, n, b,
     * c give "a", a newline, then "bc". A null nMsg throws NullPointerException at toCharArray.
     */
    public static String dealnMessage(String nMsg) {
        StringBuilder sb = new StringBuilder();
        char[] chats = nMsg.toCharArray();
        for (int i = 0; i < chats.length; i++) {
            //字面的 \n 两个字符换为换行符
            if (i != chats.length - 1) {
                if (chats[i] == '\\' && chats[i + 1] == 'n') {
                    sb.append("\n");
                    // Skips the n so it is not copied after the newline just appended.
                    i++;
                } else {
                    sb.append(chats[i]);
                }
            } else {
                sb.append(chats[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Builds the display text for a message that may contain pqlink( tags and colors it. color is
     * a color resource id handed to getResources().getColor, not a color value, and manageMsg
     * swaps it for R.color.color_mgr_msg_text. text must be non-null, because indexOf below is
     * called on it whatever the null check found. The result carries ClickableSpans, which react
     * to taps only once the TextView has a LinkMovementMethod; this method does not set one.
     */
    public static SpannableString getClickableSpan(Context context, String text, int color, boolean manageMsg) {
        if (text != null) {
            // Normalizes three line-break forms to a newline. The order matters: a literal
            // backslash-n inside a break tag is first turned into a real newline by the first
            // replace, which leaves "<br", newline, ">" for the third replace to catch.
            text = text.replace("\\n", "\n").replace("<br>", "\n").replace("<br\n>", "\n");
        }
        // With no pqlink( tag the else branch colors the whole text; otherwise the text is cut
        // into pieces and rebuilt.
        if (text.indexOf("pqlink(") != -1) {

            ArrayList<SplitData> splitDataList = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            String[] strings = text.split("pqlink\\(");
            // startIndex is the offset in builder where the current piece's visible text begins,
            // so every recorded range indexes the rebuilt string, not the input.
            int startIndex = 0;
            for (String str : strings) {
                if (!TextUtils.isEmpty(str)) {
                    SplitData data = new SplitData();
                    String link = "";
                    String title = "";
                    String other = "";
                    if (str.contains("http")) {
                        if (str.contains("###")) {
                            int left = str.indexOf("###");
                            String substring = str.substring(0, left);
                            link = substring;
                            title = str.substring(left + 3, str.length());
                            other = "";
                        } else {
                            if (str.contains(")")) {
                                int start = str.indexOf(")");
                                String substring = str.substring(0, start);
                                other = str.substring(start + 1, str.length());
                                link = substring;
                                title = "";
                            } else {
                                link = str;
                                title = "";
                                other = "";
                            }
                        }
                    } else if (str.contains("www.")) {
                        if (!str.contains("###")) {
                            title = "";
                            if (str.contains(")")) {
                                int left = str.indexOf(")");
                                link = "https://" + str.substring(0, left);
                                other = str.substring(left + 1, str.length());
                            } else {
                                link = str;
                                other = "";
                            }
                        } else {
                            int left = str.indexOf("###");
                            link = "https://" + str.substring(0, left);
                            title = str.substring(left + 3, str.length());
                            other = "";
                        }
                    } else {
                        title = str;
                        link = "";
                        other = "";
                        if (title.contains("###")) {
                            int left = title.indexOf("###");
                            title = title.substring(left + 3, title.length());
                        }
                    }
                    // The last ")" in the title closes the tag: the title is cut there and any
                    // text after it becomes the trailing text, replacing what the branches above
                    // set. In the example "Docs) now" becomes title "Docs" and trailing text "
                    // now". When ")" is the title's last character, the trailing text keeps its
                    // earlier value.
                    if (title.contains(")")) {
                        int end = title.lastIndexOf(")");
                        String subStr = title.substring(0, end);
                        if (end + 1 < title.length()) {
                            other = title.substring(end + 1, title.length());
                        }
                        title = subStr;
                    }
                    // Removes every ")" from the link wherever it occurs, so a link that itself
                    // contains a closing parenthesis loses it.
                    if (link.contains(")")) {
                        String finalLink = link.replace(")", "");
                        link = finalLink;
                    }
                    data.setTitle(title);
                    data.setLink(link);
                    data.setOtherText(other);
                    // The visible text is the title when there is one, else the link itself;
                    // trailing text follows either. The recorded range covers just the title or
                    // link, so the trailing text runs from the range end to the end of the piece.
                    if (TextUtils.isEmpty(title)) {
                        //无标题时直接显示链接
                        if (TextUtils.isEmpty(other)) {
                            builder.append(link);
                            data.setStartLinkIndex(startIndex);
                            data.setEndLinkIndex(startIndex + link.length());
                        } else {
                            //链接后还有其他文字
                            builder.append(link);
                            builder.append(other);
                            data.setStartLinkIndex(startIndex);
                            data.setEndLinkIndex(startIndex + link.length());
                        }
                    } else {
                        //显示标题
                        builder.append(title);
                        data.setStartLinkIndex(startIndex);
                        data.setEndLinkIndex(startIndex + title.length());
                        if (!TextUtils.isEmpty(other)) {
                            builder.append(other);
                        }
                    }
                    splitDataList.add(data);
                    // Moving startIndex to the builder length makes the next piece's range start
                    // right after everything appended so far. In the example "See " spans 0 to 4,
                    // "Docs" spans 4 to 8 and " now" spans 8 to 12 in "See Docs now".
                    startIndex = builder.length();
                }
            }
            // Spans are laid on a SpannableString copy of the finished text, using the ranges
            // recorded above.
            final SpannableString ss = new SpannableString(builder);
            for (SplitData data : splitDataList) {
                // Copied into locals so the anonymous ClickableSpan can capture them for its click
                // handler.
                String fLink = data.getLink();
                String other = data.getOtherText();
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        try {
                            // A tap posts a LiveItemCliclEvent on the default EventBus before
                            // jumpBrowser opens the link; exceptions from either step are
                            // swallowed.
                            if (!TextUtils.isEmpty(fLink)) {
                                EventBus.getDefault().post(new LiveItemCliclEvent());
                                jumpBrowser(context, fLink);
                            }
                        } catch (Exception e) {
                        }
                    }
                };
                // Pieces with a link get a clickable span and R.color.color_link_text over the
                // link range, and their trailing text gets the message color. Pieces without a
                // link, like "See " in the example, get the message color over the title range
                // only; trailing text a plain piece gained from a ")" carries no span.
                if (!TextUtils.isEmpty(fLink)) {
                    ss.setSpan(clickSpan, data.getStartLinkIndex(), data.getEndLinkIndex(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_link_text));
                    ss.setSpan(colorSpan, data.getStartLinkIndex(), data.getEndLinkIndex(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    if (!TextUtils.isEmpty(other)) {
                        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(manageMsg ? R.color.color_mgr_msg_text : color));
                        ss.setSpan(textColorSpan, data.getEndLinkIndex(), data.getEndLinkIndex() + other.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(manageMsg ? R.color.color_mgr_msg_text : color));
                    ss.setSpan(textColorSpan, data.getStartLinkIndex(), data.getEndLinkIndex(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            return ss;
        } else {
            //没有链接 整段使用文字颜色
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(manageMsg ? R.color.color_mgr_msg_text : color));
            ss.setSpan(textColorSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return ss;
        }
    }

    /**
     * 获取剩余可输入字数
     */
    public static int getEditLength(String str, int noLengthMatch) {
        // Returns noLengthMatch minus the weighted length of str, where characters below 128 count
        // 1 and all others count 2; each half of a surrogate pair counts 2 on its own. Example:
        // limit 10 and "ab中" give 10 - (1 + 1 + 2) = 6. The result goes negative once str passes
        // the limit, and a null or empty str returns the limit unchanged.
        int lenghtInit = noLengthMatch;
        if (TextUtils.isEmpty(str)) {
            return lenghtInit;
        }
        int mWordCount = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) < 128) {
                mWordCount = mWordCount + 1;
            } else {
                mWordCount = mWordCount + 2;
            }
        }
        return lenghtInit - mWordCount;
    }

    /**
     * gmt8 yyyy-MM-dd HH:mm:ss
     */
    public static String getGMT8TimeStr() {
        // Formats the current instant as "yyyy-MM-dd HH:mm:ss" in the fixed GMT+08 zone, whatever
        // zone the device uses; Locale.CHINA pins the digits and symbols the formatter writes.
        // Each call builds its own SimpleDateFormat, a class that is not thread-safe, so no
        // instance is shared between threads. The output matches getTimeStrGMT8.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String dateString = formatter.format(new Date());
        // Logs at error level under the tag "test" on every call.
        Log.e("test", "expireTime: getGMT8Time:" + dateString);// CST
        return dateString;
    }

    public static String getH5Url(String url, String channelCode) {
        String finalUrl = "";
        if (TextUtils.isEmpty(url)) {
            return finalUrl;
        } else {
            if (url.contains("channel_code=")) {
                finalUrl = url;
            } else {
                //是否有？
                if (url.contains("?")) {
                    finalUrl = url + "&channel_code=" + channelCode;
                } else {
                    finalUrl = url + "?channel_code=" + channelCode;
                }
            }
        }
        return finalUrl;
    }

    public static String getHarmonyVersion() {
        // Reads the version through getProp; on devices lacking the property, or when the lookup
        // fails, the result is the empty default.
        return getProp("hw_sc.build.platform.version", "");
    }

    /**
     * Cuts str to fit noLengthMatch, using the same weights as getEditLength. index holds the
     * position just after the last one where the running count reached the limit exactly, or the
     * position of a wide character that passed it by one. The cut excludes the character at index.
     * Example: with limit 4, "ab中c" counts 1, 2, 4, 5, so index becomes 3 and the result is "ab中".
     * If neither condition ever holds, index stays 0 and the result is empty.
     */
    public static String getInputText(String str, int noLengthMatch) {
        int lenghtInit = noLengthMatch;
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int mWordCount = 0;
        int index = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 128) {
                mWordCount = mWordCount + 1;
            } else {
                mWordCount = mWordCount + 2;
            }
            // The running count only grows, so it equals the limit at most once and reaches limit
            // + 1 on a wide character at most once, and the two cannot both happen; index is
            // therefore set at most once and later characters leave it unchanged.
            if (noLengthMatch == mWordCount) {
                index = i + 1;
            } else if (c >= 128 && noLengthMatch + 1 == mWordCount) {
                index = i;
            }
        }
        // Returns str unchanged while its weight stays below the limit. At exactly the limit the
        // last character sets index to str.length(), so the substring is again the whole string.
        boolean result = mWordCount >= lenghtInit;
        return result ? str.substring(0, index) : str;
    }

    public static String getImgLink(String msg) {
        String url = msg;
        if (url.contains("pqimg(")) {
            return msg.substring(msg.indexOf("pqimg(") + "pqimg(".length(), msg.indexOf(")"));
        }
        return url;
    }

    /**
     * 获取文件格式
     */
    public static String getLastImgType(String url) {
        String imageType = "";
        try {
            String url2 = ".png";
            int index = url.lastIndexOf(".");
            if (index > 0) {
                String lastFix = url.substring(url.lastIndexOf("."), url.length());
                switch (lastFix) {
                    case ".png":
                    case ".PNG":
                    case ".jpg":
                    case ".JPEG":
                    case ".jpeg":
                    case ".WEBP":
                    case ".bmp":
                    case ".BMP":
                    case ".webp":
                        url2 = lastFix;
                        break;
                }
                imageType = url2;
            } else {
                imageType = ".png";
            }
        } catch (Exception e) {
            e.printStackTrace();
            imageType = ".png";
        }
        return imageType;
    }

    public static String getNumStr(long num) {
        // Numbers below 10000, negatives included, print as is; larger ones are divided by 10000
        // in float arithmetic and shown with at most two decimals followed by 万. Example: 12345
        // gives 1.2345, printed "1.23万"; 20000 gives "2万".
        DecimalFormat format = new DecimalFormat("#.##");
        String numStr = "";
        if (num < 10000) {
            numStr = num + "";
        } else {
            numStr = format.format((float) num / 10000) + "万";//几万转成几万显示
        }
        return numStr;
    }

    /**
     * 链接获取
     */
    public static String getPQLink(String link) {
        String url = link;
        if (url.contains("pqlink(")) {
            url = url.replace("pqlink(", "");
            if (url.contains(")")) {
                url = url.replace(")", "");
            }
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        return url;
    }

    private static String getProp(String property, String defaultValue) {
        // Calls the static get(String) of android.os.SystemProperties by reflection; the class
        // object passed to invoke is ignored as receiver of a static method. A null or empty value
        // falls through to defaultValue, and so does any Throwable from loading, looking up or
        // invoking, after its stack trace is printed.
        try {
            String value;
            final Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            value = (String) systemPropertiesClass.getDeclaredMethod("get", String.class).invoke(systemPropertiesClass, property);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return defaultValue;
    }

    public static final String SP_SOURCE_API = "SP_SOURCE_API";
    public static final String SP_SOURCE_LOCAL = "SP_SOURCE_LOCAL";

    /**
     * 申请权限
     */
    public static String[] getStoragePermi() {
        // Chooses storage permissions by SDK level. Above API 33 (TIRAMISU) the list adds
        // READ_MEDIA_VISUAL_USER_SELECTED to READ_MEDIA_IMAGES; on 33 itself READ_MEDIA_IMAGES
        // alone; below it READ_EXTERNAL_STORAGE. WRITE_EXTERNAL_STORAGE leads each list. The empty
        // initial array is replaced in every branch, so the result is never empty.
        String[] permis = new String[]{};
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            permis = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_MEDIA_IMAGES"};
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            permis = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES"};
        } else {
            permis = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        }
        return permis;
    }

    public static long getTimeStampGMT0() {
        // Returns seconds since the epoch taken from the Date header of an HTTP response from a
        // fixed public site, so the result does not follow the device clock. It does network I/O
        // and blocks the calling thread until the connection completes, so it belongs off the main
        // thread; NetworkOnMainThreadException is not an IOException and passes the catch below.
        // An IOException falls back to the local clock in seconds.
        long timeStamp;
        try {
            URL url = new URL("http://www.baidu.com");
            URLConnection uc = url.openConnection();//生成连接对象
            uc.connect(); //发出连接
        	// URLConnection.getDate returns 0 when the response carries no Date header, and the
        	// method then returns 0.
        	timeStamp = uc.getDate(); //取得网站日期时间（时间戳）
        } catch (IOException e) {
            //异常时 使用本地时间戳
            return System.currentTimeMillis() / 1000;
        }
        // 定义一个SimpleDateFormat对象，设置为GMT+0时区
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The date string and its parse feed only the log line; the returned value is the header
        // time itself. A ParseException there also falls back to the local clock.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
        String dateString = sdf.format(new Date(timeStamp));
        try {
            Log.e("test", "expireTime: getGMT0Time:" + timeStamp + " dateString:" + dateString + sdf.parse(dateString).getTime());
        } catch (ParseException e) {
            //异常时 使用本地时间戳
            return System.currentTimeMillis() / 1000;
        }
        //返回自1970年01月01日00时00分00秒(GMT)起至现在的总秒数
        return timeStamp / 1000;
    }

    public static String getTimeStrGMT8() {
        // Same output as getGMT8TimeStr: the current time in GMT+08 as "yyyy-MM-dd HH:mm:ss",
        // logged under the tag "test".
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String dateString = formatter.format(new Date());
        Log.e("test", "expireTime: getGMT8Time:" + dateString);// CST
        return dateString;
    }

    /**
     * True only when some running process is named exactly like the package and has
     * IMPORTANCE_FOREGROUND. A process with a suffixed name such as "pkg:remote" never matches, so
     * only the main process counts. A null manager or process list, or any exception, gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        try {
            //获取ActivityManager
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            String packageName = context.getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null || appProcesses.isEmpty()) {
                return false;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess != null) {
                    //程序是否在运行
                    if (TextUtils.equals(packageName, appProcess.processName)) {
                        //前台：IMPORTANCE_FOREGROUND,   后台：IMPORTANCE_BACKGROUND
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isHarmonyOs() {
        // Loads a vendor BuildEx class by reflection and compares the result of its static
        // getOsBrand with "Harmony", ignoring case. On devices without that class, or on any other
        // failure including a null brand, the Throwable is caught and false comes back.
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * For a link followed in an in-app page: a link to another site than pageUrl's opens in the
     * browser, out of reach of the page's jsCallNative bridge, and true is returned. A link of the
     * same site gives false, and the caller loads it in its own web view.
     */
    public static boolean openOtherSiteInBrowser(Context context, String url, String pageUrl) {
        // A null url is parsed as an empty Uri, whose host is null, so it never counts as
        // same-site and takes the browser path. Hosts are compared with equals, so "m.h.com" and
        // "h.com" count as different sites while scheme and port are ignored. pageUrl is parsed
        // only when url has a host.
        Uri target = Uri.parse(url == null ? "" : url);
        if (target.getHost() != null && target.getHost().equals(Uri.parse(pageUrl).getHost())) {
            return false;
        }
        try {
            // A failure to start the activity, such as no app handling the Uri, is printed and
            // true is still returned, so the caller does not load the url itself.
            context.startActivity(new Intent(Intent.ACTION_VIEW, target));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 使用系统浏览器跳转打开链接
     *
     * @param context 上下文
     * @param url     链接，缺少协议时补 http://
     */
    public static void jumpBrowser(Context context, String url) {
        try {
            // A null or empty url does nothing.
            if (!TextUtils.isEmpty(url)) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                if (!url.startsWith("http")) {
                    url = "http://" + url;
                }
                // Starting an activity from a context that is not an Activity, such as the
                // application context, needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in
                // that case.
                if (!(context instanceof Activity)) {
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                i.setData(Uri.parse(url));
                // ActivityNotFoundException when no app can view the Uri is caught and printed
                // along with any other exception.
                context.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static SpannableString matcherSearchText(int color, String text, String key) {
        // Colors each match of key, read as a regular expression, in the lowercased text and lays
        // the spans on the original text at the same offsets. Only the text side is lowercased, so
        // a key such as "Ab" never matches, and a key with metacharacters acts as a pattern; an
        // invalid one throws PatternSyntaxException. Offsets line up only while lowercasing keeps
        // each character's length, as it does for ASCII. color is an ARGB value here, not a
        // resource id. Example: "Hello" with key "ll" colors offsets 2 to 4.
        SpannableString ss = new SpannableString(text);
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(new SpannableString(text.toLowerCase()));
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static double parseDouble(String num) {
        // Null or empty input returns 0.0. Input with no dot gets ".0" appended before parsing,
        // e.g. "12" becomes "12.0" and gives 12.0. A NumberFormatException from the parse is
        // swallowed and 0.0 comes back, so 0.0 also stands for unparsable input.
        double value = 0.0;
        try {
            if (TextUtils.isEmpty(num)) {
                return value;
            } else if (!num.contains(".")) {
                num += ".0";
                return Double.parseDouble(num);
            }
            value = Double.parseDouble(num);
        } catch (Exception e) {
        }
        return value;
    }

    public static float parseFloat(String num) {
        // Same rules as parseDouble in float: null or empty gives 0, a dotless number gets ".0"
        // appended, and any parse failure gives 0.
        try {
            if (TextUtils.isEmpty(num)) {
                return 0;
            } else if (!num.contains(".")) {
                num += ".0";
                return Float.parseFloat(num);
            }
            return Float.parseFloat(num);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseInt(String num) {
        // Keeps only the part before the first dot, which truncates toward zero: "12.9" gives 12
        // and "-3.5" gives -3. "5." gives 5, since split drops the trailing empty piece. ".5"
        // leaves an empty string, which fails to parse and gives 0, as do null, empty, non-numeric
        // input and values outside the int range such as "3000000000".
        try {
            if (TextUtils.isEmpty(num)) {
                return 0;
            } else if (!num.contains(".")) {
                return Integer.parseInt(num);
            } else {
                String[] split = num.split("\\.");
                num = split[0];
                return Integer.parseInt(num);
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 解析 pqlink / pqimg 标记，异步加载图片并显示到 textView
     *
     * @param text     原始内容
     * @param textView 显示内容的控件
     * @param context  上下文
     * @param display  点击图片后打开的页面
     */
    public static ArrayList<PSimFormatLinkData> setImageSpan(String source, String job, int jobColor, TextView tvJob, String text, final TextView textView, final Context context, Class display) {
        // Parses pqlink( and pqimg( tags, puts pictures and links as spans into one
        // SpannableStringBuilder and shows it in textView. textView.setText is called only from
        // the Glide callbacks, so the text appears when the first image load ends, and a message
        // with pqlink( tags but no pqimg( tag returns null without setting any text. text must be
        // non-null. Any exception thrown while pqimg( tags are parsed and spans set up is
        // swallowed and also gives null.
        String msg = text;
        final ArrayList<PSimFormatLinkData> dataList = new ArrayList<>();
        final ArrayList<PSimFormatLinkData> linkDataList = new ArrayList<>();
        // Tappable spans need a LinkMovementMethod on the view; it is set here and again after the
        // spans are built.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (msg != null) {
            msg = msg.replace("\\n", "\n").replace("<br>", "\n").replace("<br\n>", "\n");
        }
        // Logs the normalized message at error level through Logger on every call.
        Logger.e("setImageSpan " + msg);
        if (msg.indexOf("pqlink(") != -1) {

            StringBuilder builder = new StringBuilder();
            // pqimg(...) tags are removed first, so link ranges are counted in the text without
            // images; split then cuts on each "pqlink(". These ranges therefore index a different
            // string than the display text built below and are only clamped into it later.
            String[] strings = msg.replaceAll("pqimg\\((.*?)\\)", "").split("pqlink\\(");
            int startIndex = 0;
            for (String str2 : strings) {
                if (!TextUtils.isEmpty(str2)) {
                    // Each piece is split into link, title and trailing text by the same rules as
                    // getClickableSpan, and its visible part is appended to builder; this builder
                    // only supplies offsets and is never displayed.
                    PSimFormatLinkData data = new PSimFormatLinkData();
                    String link = "";
                    String title = "";
                    String other = "";
                    if (str2.contains("http")) {
                        if (str2.contains("###")) {
                            int left = str2.indexOf("###");
                            String substring = str2.substring(0, left);
                            link = substring;
                            title = str2.substring(left + 3, str2.length());
                            other = "";
                        } else {
                            if (str2.contains(")")) {
                                int start = str2.indexOf(")");
                                String substring = str2.substring(0, start);
                                other = str2.substring(start + 1, str2.length());
                                link = substring;
                                title = "";
                            } else {
                                link = str2;
                                title = "";
                                other = "";
                            }
                        }

                    } else if (str2.contains("www.")) {
                        if (!str2.contains("###")) {
                            title = "";
                            if (str2.contains(")")) {
                                int left = str2.indexOf(")");
                                link = "https://" + str2.substring(0, left);
                                other = str2.substring(left + 1, str2.length());
                            } else {
                                link = str2;
                                other = "";
                            }
                        } else {
                            int left = str2.indexOf("###");
                            link = "https://" + str2.substring(0, left);
                            title = str2.substring(left + 3, str2.length());
                            other = "";
                        }
                    } else {
                        title = str2;
                        link = "";
                        other = "";
                        if (title.contains("###")) {
                            int left = title.indexOf("###");
                            title = title.substring(left + 3, title.length());
                        }
                    }
                    if (title.contains(")")) {
                        int end = title.lastIndexOf(")");
                        String subStr = title.substring(0, end);
                        if (end + 1 < title.length()) {
                            other = title.substring(end + 1, title.length());
                        }
                        title = subStr;
                    }
                    if (link.contains(")")) {
                        String finalLink = link.replace(")", "");
                        link = finalLink;
                    }
                    data.setTitle(title);
                    data.setLink(link);
                    data.setOtherText(other);
                    if (TextUtils.isEmpty(title)) {
                        //无标题时直接显示链接
                        if (TextUtils.isEmpty(other)) {
                            builder.append(link);
                            data.setStartLinkIndex(startIndex);
                            data.setEndLinkIndex(startIndex + link.length());
                        } else {
                            //链接后还有其他文字
                            builder.append(link);
                            builder.append(other);
                            data.setStartLinkIndex(startIndex);
                            data.setEndLinkIndex(startIndex + link.length());
                        }
                    } else {
                        //显示标题
                        builder.append(title);
                        data.setStartLinkIndex(startIndex);
                        data.setEndLinkIndex(startIndex + title.length());
                        if (!TextUtils.isEmpty(other)) {
                            builder.append(other);
                        }
                    }
                    linkDataList.add(data);
                    startIndex = builder.length();
                }
            }
        }
        try {
            if (msg.indexOf("pqimg(") != -1) {
                StringBuilder builder = new StringBuilder();
                String[] strings = msg.split("pqimg\\(");
                // index is the offset in builder where the current piece's text starts; image URLs
                // are never appended, so an image's recorded start marks where its picture will be
                // inserted.
                int index = 0;
                for (String str : strings) {
                    if (!TextUtils.isEmpty(str)) {
                        PSimFormatLinkData data = new PSimFormatLinkData();
                        String link = "";
                        String title = "";
                        String other = "";
                        if (str.contains("http")) {
                            if (str.contains("###")) {
                                int left = str.indexOf("###");
                                String substring = str.substring(0, left);
                                link = substring;
                                title = str.substring(left + 3, str.length());
                                other = "";
                            } else {
                                if (str.contains(")")) {
                                    int start = str.indexOf(")");
                                    String substring = str.substring(0, start);
                                    other = str.substring(start + 1, str.length());
                                    link = substring;
                                    title = "";
                                } else {
                                    link = str;
                                    title = "";
                                    other = "";
                                }
                            }
                        } else if (str.contains("www.")) {
                            if (!str.contains("###")) {
                                title = "";
                                if (str.contains(")")) {
                                    int left = str.indexOf(")");
                                    link = "https://" + str.substring(0, left);
                                    other = str.substring(left + 1, str.length());
                                } else {
                                    link = str;
                                    other = "";
                                }
                            } else {
                                int left = str.indexOf("###");
                                link = "https://" + str.substring(0, left);
                                title = str.substring(left + 3, str.length());
                                other = "";
                            }
                        } else {
                            title = str;
                            link = "";
                            other = "";
                            if (title.contains("###")) {
                                int left = title.indexOf("###");
                                title = title.substring(left + 3, title.length());
                            }
                        }
                        if (title.contains(")")) {
                            int end = title.lastIndexOf(")");
                            String subStr = title.substring(0, end);
                            if (end + 1 < title.length()) {
                                other = title.substring(end + 1, title.length());
                            }
                            title = subStr;
                        }
                        if (link.contains(")")) {
                            String finalLink = link.replace(")", "");
                            link = finalLink;
                        }
                        data.setTitle(title);
                        data.setLink(link);
                        data.setOtherText(other);
                        // A piece with no title adds only its trailing text, so the image start
                        // stays at index and the text after the picture follows it. The end offset
                        // counts the link length although the link is not in builder; only the
                        // start is used for images. In the example builder becomes "Hi  there" and
                        // the image start is 3.
                        if (TextUtils.isEmpty(title)) {
                            if (TextUtils.isEmpty(other)) {
                                //图片url
                                data.setStartLinkIndex(index);
                                data.setEndLinkIndex(index + link.length());
                            } else {
                                builder.append(other);
                                data.setStartLinkIndex(index);
                                data.setEndLinkIndex(index + link.length());
                            }
                        } else {
                            builder.append(title);
                            data.setStartLinkIndex(index);
                            data.setEndLinkIndex(index + title.length());
                            if (!TextUtils.isEmpty(other)) {
                                builder.append(other);
                            }
                        }
                        dataList.add(data);
                        index = builder.length();
                    }
                }
                // Leftover tags are stripped from the display text: remaining "pqimg(...)" and
                // "pqlink(" are removed and so is every ")", including parentheses in ordinary
                // text.
                SpannableStringBuilder spannable = new SpannableStringBuilder(builder.toString().replaceAll("pqimg\\((.*?)\\)", "").replace("pqlink(", "").replace(")", ""));
                // One Glide preload per parsed piece, at 150 dp square; pieces without a link also
                // start a load with an empty model. Each load's callback edits the shared
                // spannable and calls setText, so the view shows whatever has arrived so far.
                for (PSimFormatLinkData data : dataList) {
                    //地址
                    String link = data.getLink().replace("\n", "");
                    //插入位置
                    int startLinkIndex = data.getStartLinkIndex();
                    //预加载图片 加载后放入spannable
                    Glide.with(context)
                            .asBitmap()
                            .load(link)
                            .addListener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // A failed load with a non-empty link puts the R.mipmap.moren
                                    // drawable where the picture would go, still tappable to open
                                    // the viewer; a failed load of an empty link inserts nothing
                                    // but still calls setText. Returning false lets Glide carry on
                                    // with its own failure handling.
                                    Logger.e("onLoadFailed " + link);
                                    if (!TextUtils.isEmpty(link)) {
                                        ImageSpan imageSpan = new ImageSpan(context, R.mipmap.moren);
                                        // 插入图片到指定位置
                                        //这里不能加固定值！！！
                                        spannable.insert(startLinkIndex, " ");
                                        spannable.setSpan(imageSpan, startLinkIndex, startLinkIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        ClickableSpan clickSpan = new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                try {
                                                    Logger.e("ClickableSpan.onClick");
                                                    if (!TextUtils.isEmpty(link)) {
                                                        // Tapping downloads the image through Glide on a new
                                                        // thread, since futureTarget.get() blocks until the
                                                        // file is ready, then starts display with
                                                        // FLAG_ACTIVITY_NEW_TASK, which a non-Activity
                                                        // context needs, passing the url as "imageUrl" and
                                                        // the cached file path as "image_data". Download or
                                                        // interruption failures are swallowed and the tap
                                                        // then does nothing.
                                                        new Thread(() -> {
                                                            FutureTarget<File> futureTarget = Glide.with(context)
                                                                    .load(link)
                                                                    .downloadOnly(DipPxUtils.dip2px(context, 150), DipPxUtils.dip2px(context, 150));
                                                            try {
                                                                // The event is posted before the download finishes,
                                                                // so it goes out even when the download then fails.
                                                                EventBus.getDefault().post(new LiveItemCliclEvent());
                                                                File file = futureTarget.get();
                                                                String path = file.getAbsolutePath();
                                                                Intent intent = new Intent(context, display);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                intent.putExtra("imageUrl", link);
                                                                intent.putExtra("image_data", path);
                                                                context.startActivity(intent);
                                                            } catch (ExecutionException e) {
                                                            } catch (InterruptedException e) {
                                                            }
                                                        }).start();
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        };
                                        spannable.setSpan(clickSpan, startLinkIndex, startLinkIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    }
                                    textView.setText(spannable);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    //准备回显
                                    if (resource != null && !resource.isRecycled()) {
                                    } else {
                                        // A null or recycled bitmap is ignored: false is returned
                                        // and the text is not updated.
                                        return false;
                                    }
                                    //未被回收
                                    if (!resource.isRecycled()) {
                                        // 插入图片到指定位置
                                        //这里不能加固定值！！！
                                        spannable.insert(startLinkIndex, " ");
                                        // The space is inserted at the start computed before any
                                        // insertion; loads end in any order, so how many earlier
                                        // spaces lie before a later start depends on which images
                                        // finished first. Spans already on the builder, link spans
                                        // included, shift with the text when a space is inserted
                                        // before them.
                                        ImageSpan imageSpan = new ImageSpan(context, resource);
                                        ClickableSpan clickSpan = new ClickableSpan() {
                                            @Override
                                            public void onClick(@NonNull View widget) {
                                                try {
                                                    Logger.e("ClickableSpan.onClick");
                                                    if (!TextUtils.isEmpty(link)) {
                                                        new Thread(() -> {
                                                            FutureTarget<File> futureTarget = Glide.with(context)
                                                                    .load(link)
                                                                    .downloadOnly(DipPxUtils.dip2px(context, 150), DipPxUtils.dip2px(context, 150));
                                                            try {
                                                                EventBus.getDefault().post(new LiveItemCliclEvent());
                                                                File file = futureTarget.get();
                                                                String path = file.getAbsolutePath();
                                                                Intent intent = new Intent(context, display);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                intent.putExtra("imageUrl", link);
                                                                intent.putExtra("image_data", path);
                                                                context.startActivity(intent);
                                                            } catch (ExecutionException e) {
                                                            } catch (InterruptedException e) {
                                                            }
                                                        }).start();
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                        };
                                        spannable.setSpan(imageSpan, startLinkIndex, startLinkIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        // Image and click spans cover the same single character;
                                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the image from stretching
                                        // over text inserted at either edge.
                                        spannable.setSpan(clickSpan, startLinkIndex, startLinkIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    }
                                    textView.setText(spannable);
                                    Logger.e("onResourceReady " + link);
                                    // Returning true tells Glide the listener has handled the
                                    // resource, so the preload target is not handed the bitmap.
                                    return true;
                                }
                            })
                            .preload(DipPxUtils.dip2px(context, 150), DipPxUtils.dip2px(context, 150));
                }
                // startIndex stays 0, so the subtraction below leaves the recorded offsets as they
                // are; the clamps keep start and end between 0 and length - 1 of the display text,
                // so an end of 12 with length 10 becomes 9.
                int startIndex = 0;
                for (PSimFormatLinkData data : linkDataList) {
                    String link = data.getLink();
                    String other = data.getOtherText();
                    ClickableSpan clickSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            try {
                                Logger.e("ClickableSpan.onClick");
                                if (!TextUtils.isEmpty(link)) {
                                    // A link tap posts a LiveItemCliclEvent and opens the link
                                    // through jumpBrowser; exceptions are swallowed.
                                    EventBus.getDefault().post(new LiveItemCliclEvent());
                                    PQUtils.jumpBrowser(context, link);
                                }
                            } catch (Exception e) {

                            }
                        }
                    };
                    int start = data.getStartLinkIndex() - startIndex;
                    int end = data.getEndLinkIndex() - startIndex;
                    if (start < 0) {
                        start = 0;
                    }
                    if (start >= spannable.length()) {
                        start = spannable.length() - 1;
                    }
                    if (end < 0) {
                        end = 0;
                    }
                    if (end >= spannable.length()) {
                        end = spannable.length() - 1;
                    }
                    Logger.e("start " + start + "  " + data.getStartLinkIndex() + "  end " + end + "  " + data.getEndLinkIndex() + " length " + spannable.length());
                    // Link ranges get R.color.color_link_text and trailing text
                    // R.color.color_666666; pieces without a link get R.color.color_666666 over
                    // their title range.
                    if (!TextUtils.isEmpty(link)) {
                        spannable.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_link_text));
                        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        if (!TextUtils.isEmpty(other)) {
                            // This gray span starts at the link end, so it covers only the
                            // trailing text.
                            int otherStart = end;
                            // The trailing-text end is clamped the same way, to length - 1 when it
                            // would run past the text.
                            if (end + other.length() >= spannable.length()) {
                                end = spannable.length() - 1;
                            } else {
                                end = end + other.length();
                            }
                            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666));
                            spannable.setSpan(textColorSpan, otherStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    } else {
                        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666));
                        spannable.setSpan(textColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                // Returns the image pieces with their title, link, trailing text and offsets; link
                // pieces are not in the list.
                return dataList;
            }
        } catch (Exception e) {
        }
        // Reached when the message has no pqimg( tag or when the image stage above threw.
        return null;
    }

    public static void setLinkColor(TextView tv, String str2) {
        // Colors, in tv's current text, the inner text of each font element with a color attribute
        // found in the HTML source str2. Example: a font element with color #ff0000 around the
        // text Hot yields color "#ff0000" and text "Hot", and the first "Hot" in the view gets
        // that color. The patterns do not match across line breaks, since "." excludes newline
        // without DOTALL.
        ArrayList<HtmlData> list = new ArrayList<>();
        // pattern captures a whole font element from its color attribute to the closing tag;
        // pattern2 and pattern3 then pull the color value and the inner text out of each match.
        Pattern pattern = Pattern.compile("font color=\"(.*?)\"(.*?)>(.*?)</font>");
        Pattern pattern2 = Pattern.compile("font color=\"(.*?)\"");
        Pattern pattern3 = Pattern.compile(">(.*?)</font>");
        Matcher match = pattern.matcher(str2);
        while (match.find()) {
            HtmlData data = new HtmlData();
            String group = match.group();
            Matcher match2 = pattern2.matcher(group);
            Matcher match3 = pattern3.matcher(group);
            if (match3.find()) {
                String group2 = match3.group();
                // "&nbsp;" and any ">" are removed and the result is trimmed, so the text searched
                // for is the tag content without them.
                data.setText(group2.replace("</font>", "").replace(">", "").replace("&nbsp;", "").trim());
            }
            if (match2.find()) {
                String group2 = match2.group();
                // The color is the raw attribute value and must be a string Color.parseColor
                // accepts, such as #RRGGBB, #AARRGGBB or a named color, or the coloring loop
                // throws IllegalArgumentException.
                data.setColor(group2.replace("font color=\"", "").replace("\"", "").trim());
            }

            list.add(data);
        }
        String text = tv.getText().toString();
        // Only a Spannable text can take spans; otherwise the method returns before coloring
        // anything and also skips the span over the whole text at the end.
        if (!(tv.getText() instanceof Spannable)) {
            return;
        }
        Spannable sp = (Spannable) tv.getText();
        for (int i = 0; i < list.size(); i++) {
            HtmlData data = list.get(i);
            Log.e("test", "text=" + data.getText() + " color=" + data.getColor());
            if (!TextUtils.isEmpty(data.getText())) {
                // Only the first occurrence of each inner text is colored, so two elements with
                // the same text both target that first occurrence. Elements whose text is empty
                // after cleanup are skipped.
                if (text.contains(data.getText())) {
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(data.getColor()));
                    sp.setSpan(colorSpan, text.indexOf(data.getText()), (text.indexOf(data.getText()) + data.getText().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // 整段设置无下划线样式
        NoUnderLineSpan uLineSpan = new NoUnderLineSpan();
        sp.setSpan(uLineSpan, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public static String getNumStr(int num) {
        // Same formatting as the long overload: numbers below 10000 print as is, larger ones as
        // tens of thousands with up to two decimals and 万, e.g. 150000 gives "15万".
        DecimalFormat format = new DecimalFormat("#.##");
        String numStr = "";
        if (num < 10000) {
            numStr = "" + num;
        } else {
            numStr = format.format((float) num / 10000) + "万";//几万转成几万显示
        }
        return numStr;
    }

    /**
     * 解析 pqlink / pqimg 标记，异步加载图片并显示到 textView
     *
     * @param text     原始内容
     * @param textView 显示内容的控件
     * @param context  上下文
     * @param display  点击图片后打开的页面
     */
    public static ArrayList<PSimFormatLinkData> setImageSpan(String text, final TextView textView, final Context context, Class display) {
        // Same pipeline as the longer overload, without the Logger calls and without a try block,
        // so parsing and span errors reach the caller. An image tap here starts the viewer without
        // posting a LiveItemCliclEvent, while a link tap still posts one. Text is again set only
        // from the Glide callbacks, and a message without pqimg( returns null with no text set;
        // text must be non-null.
        String msg = text;
        final ArrayList<PSimFormatLinkData> dataList = new ArrayList<>();
        final ArrayList<PSimFormatLinkData> linkDataList = new ArrayList<>();
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (msg != null) {
            msg = msg.replace("\\n", "\n").replace("<br>", "\n").replace("<br\n>", "\n");
        }
        if (msg.indexOf("pqlink(") != -1) {

            StringBuilder builder = new StringBuilder();
            // Link ranges are counted in the text with pqimg(...) tags removed and split on each
            // "pqlink("; this builder only supplies offsets and is never displayed.
            String[] strings = msg.replaceAll("pqimg\\((.*?)\\)", "").split("pqlink\\(");
            int startIndex = 0;
            for (String str : strings) {
                if (!TextUtils.isEmpty(str)) {
                    PSimFormatLinkData data = new PSimFormatLinkData();
                    String link = "";
                    String title = "";
                    String other = "";
                    if (str.contains("http")) {
                        if (str.contains("###")) {
                            int left = str.indexOf("###");
                            String substring = str.substring(0, left);
                            link = substring;
                            title = str.substring(left + 3, str.length());
                            other = "";
                        } else {
                            if (str.contains(")")) {
                                int start = str.indexOf(")");
                                String substring = str.substring(0, start);
                                other = str.substring(start + 1, str.length());
                                link = substring;
                                title = "";
                            } else {
                                link = str;
                                title = "";
                                other = "";
                            }
                        }

                    } else if (str.contains("www.")) {
                        if (!str.contains("###")) {
                            title = "";
                            if (str.contains(")")) {
                                int left = str.indexOf(")");
                                link = "https://" + str.substring(0, left);
                                other = str.substring(left + 1, str.length());
                            } else {
                                link = str;
                                other = "";
                            }
                        } else {
                            int left = str.indexOf("###");
                            link = "https://" + str.substring(0, left);
                            title = str.substring(left + 3, str.length());
                            other = "";
                        }
                    } else {
                        // A plain piece such as "note###Read) more" keeps "Read) more", which the
                        // ")" step below turns into title "Read" and trailing text " more".
                        title = str;
                        link = "";
                        other = "";
                        if (title.contains("###")) {
                            int left = title.indexOf("###");
                            title = title.substring(left + 3, title.length());
                        }
                    }
                    if (title.contains(")")) {
                        int end = title.lastIndexOf(")");
                        String subStr = title.substring(0, end);
                        if (end + 1 < title.length()) {
                            other = title.substring(end + 1, title.length());
                        }
                        title = subStr;
                    }
                    if (link.contains(")")) {
                        String finalLink = link.replace(")", "");
                        link = finalLink;
                    }
                    data.setTitle(title);
                    data.setLink(link);
                    data.setOtherText(other);
                    if (TextUtils.isEmpty(title)) {
                        //无标题时直接显示链接
                        if (TextUtils.isEmpty(other)) {
                            builder.append(link);
                            data.setStartLinkIndex(startIndex);
                            data.setEndLinkIndex(startIndex + link.length());
                        } else {
                            //链接后还有其他文字
                            builder.append(link);
                            builder.append(other);
                            data.setStartLinkIndex(startIndex);
                            data.setEndLinkIndex(startIndex + link.length());
                        }
                    } else {
                        //显示标题
                        builder.append(title);
                        data.setStartLinkIndex(startIndex);
                        data.setEndLinkIndex(startIndex + title.length());
                        if (!TextUtils.isEmpty(other)) {
                            builder.append(other);
                        }
                    }
                    linkDataList.add(data);
                    startIndex = builder.length();
                }
            }
        }
        if (msg.indexOf("pqimg(") != -1) {
            StringBuilder builder = new StringBuilder();
            // Image pieces are parsed with the same rules; here the piece text still holds any
            // pqlink( tags, which the cleanup after the loop strips from the display text.
            String[] strings = msg.split("pqimg\\(");
            int index = 0;
            for (String str : strings) {
                if (!TextUtils.isEmpty(str)) {
                    PSimFormatLinkData data = new PSimFormatLinkData();
                    String link = "";
                    String title = "";
                    String other = "";
                    if (str.contains("http")) {
                        if (str.contains("###")) {
                            int left = str.indexOf("###");
                            String substring = str.substring(0, left);
                            link = substring;
                            title = str.substring(left + 3, str.length());
                            other = "";
                        } else {
                            if (str.contains(")")) {
                                int start = str.indexOf(")");
                                String substring = str.substring(0, start);
                                other = str.substring(start + 1, str.length());
                                link = substring;
                                title = "";
                            } else {
                                link = str;
                                title = "";
                                other = "";
                            }
                        }
                    } else if (str.contains("www.")) {
                        if (!str.contains("###")) {
                            title = "";
                            if (str.contains(")")) {
                                int left = str.indexOf(")");
                                link = "https://" + str.substring(0, left);
                                other = str.substring(left + 1, str.length());
                            } else {
                                link = str;
                                other = "";
                            }
                        } else {
                            int left = str.indexOf("###");
                            link = "https://" + str.substring(0, left);
                            title = str.substring(left + 3, str.length());
                            other = "";
                        }
                    } else {
                        title = str;
                        link = "";
                        other = "";
                        if (title.contains("###")) {
                            int left = title.indexOf("###");
                            title = title.substring(left + 3, title.length());
                        }
                    }
                    if (title.contains(")")) {
                        int end = title.lastIndexOf(")");
                        String subStr = title.substring(0, end);
                        if (end + 1 < title.length()) {
                            other = title.substring(end + 1, title.length());
                        }
                        title = subStr;
                    }
                    if (link.contains(")")) {
                        String finalLink = link.replace(")", "");
                        link = finalLink;
                    }
                    data.setTitle(title);
                    data.setLink(link);
                    data.setOtherText(other);
                    // Image URLs stay out of builder; only titles and trailing text are appended,
                    // so builder holds the text the pictures are inserted into.
                    if (TextUtils.isEmpty(title)) {
                        if (TextUtils.isEmpty(other)) {
                            //图片url
                            data.setStartLinkIndex(index);
                            data.setEndLinkIndex(index + link.length());
                        } else {
                            builder.append(other);
                            data.setStartLinkIndex(index);
                            data.setEndLinkIndex(index + link.length());
                        }
                    } else {
                        builder.append(title);
                        data.setStartLinkIndex(index);
                        data.setEndLinkIndex(index + title.length());
                        if (!TextUtils.isEmpty(other)) {
                            builder.append(other);
                        }
                    }
                    dataList.add(data);
                    index = builder.length();
                }
            }
            // Same cleanup as the longer overload: leftover pqimg(...) and pqlink( text and every
            // ")" are removed before spans are set.
            SpannableStringBuilder spannable = new SpannableStringBuilder(builder.toString().replaceAll("pqimg\\((.*?)\\)", "").replace("pqlink(", "").replace(")", ""));
            // Each piece, with or without a link, starts a 150 dp square Glide preload whose
            // callback inserts the picture and refreshes the view.
            for (PSimFormatLinkData data : dataList) {
                //地址
                String link = data.getLink().replace("\n", "");
                //插入位置
                int startLinkIndex = data.getStartLinkIndex();
                //预加载图片 加载后放入spannable
                Glide.with(context)
                        .asBitmap()
                        .load(link)
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // On failure a non-empty link gets the R.mipmap.moren drawable in
                                // its place, still opening the viewer when tapped.
                                if (!TextUtils.isEmpty(link)) {
                                    ImageSpan imageSpan = new ImageSpan(context, R.mipmap.moren);
                                    // 插入图片到指定位置
                                    //这里不能加固定值！！！
                                    spannable.insert(startLinkIndex, " ");
                                    spannable.setSpan(imageSpan, startLinkIndex, startLinkIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ClickableSpan clickSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            try {
                                                if (!TextUtils.isEmpty(link)) {
                                                    // The click thread blocks on futureTarget.get()
                                                    // until Glide has the file, then starts display in a
                                                    // new task with the file path and the url; download
                                                    // and interruption failures are swallowed.
                                                    new Thread(() -> {
                                                        FutureTarget<File> futureTarget = Glide.with(context)
                                                                .load(link)
                                                                .downloadOnly(DipPxUtils.dip2px(context, 150), DipPxUtils.dip2px(context, 150));
                                                        try {
                                                            File file = futureTarget.get();
                                                            String path = file.getAbsolutePath();
                                                            // 跳转到大图显示界面，并传递图片URL等信息
                                                            Intent intent = new Intent(context, display);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.putExtra("image_data", path);
                                                            intent.putExtra("imageUrl", link);
                                                            context.startActivity(intent);
                                                        } catch (ExecutionException e) {
                                                        } catch (InterruptedException e) {
                                                        }
                                                    }).start();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    };
                                    spannable.setSpan(clickSpan, startLinkIndex, startLinkIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                textView.setText(spannable);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                //准备回显
                                if (resource != null && !resource.isRecycled()) {
                                } else {
                                    // A null or recycled bitmap leaves the text as it is.
                                    return false;
                                }
                                //未被回收
                                if (!resource.isRecycled()) {
                                    // 插入图片到指定位置
                                    //这里不能加固定值！！！
                                    spannable.insert(startLinkIndex, " ");
                                    // The space went in at the precomputed start, which does not
                                    // count spaces from earlier insertions, so the place depends
                                    // on the order in which loads finish.
                                    ImageSpan imageSpan = new ImageSpan(context, resource);
                                    ClickableSpan clickSpan = new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            try {
                                                if (!TextUtils.isEmpty(link)) {
                                                    new Thread(() -> {
                                                        FutureTarget<File> futureTarget = Glide.with(context)
                                                                .load(link)
                                                                .downloadOnly(DipPxUtils.dip2px(context, 150), DipPxUtils.dip2px(context, 150));
                                                        try {
                                                            File file = futureTarget.get();
                                                            String path = file.getAbsolutePath();
                                                            // 跳转到大图显示界面，并传递图片URL等信息
                                                            Intent intent = new Intent(context, display);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.putExtra("imageUrl", link);
                                                            intent.putExtra("image_data", path);
                                                            context.startActivity(intent);
                                                        } catch (ExecutionException e) {
                                                        } catch (InterruptedException e) {
                                                        }
                                                    }).start();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    };
                                    spannable.setSpan(imageSpan, startLinkIndex, startLinkIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannable.setSpan(clickSpan, startLinkIndex, startLinkIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                textView.setText(spannable);
                                // true keeps Glide from passing the bitmap on to the preload
                                // target.
                                return true;
                            }
                        })
                        .preload(DipPxUtils.dip2px(context, 150), DipPxUtils.dip2px(context, 150));
            }
            // As in the longer overload, startIndex stays 0 and the clamps keep each range within
            // the display text, so a range recorded against the link-only text is squeezed to fit.
            int startIndex = 0;
            for (PSimFormatLinkData data : linkDataList) {
                String link = data.getLink();
                String other = data.getOtherText();
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        try {
                            if (!TextUtils.isEmpty(link)) {
                                EventBus.getDefault().post(new LiveItemCliclEvent());
                                PQUtils.jumpBrowser(context, link);
                            }
                        } catch (Exception e) {

                        }
                    }
                };
                int start = data.getStartLinkIndex() - startIndex;
                int end = data.getEndLinkIndex() - startIndex;
                if (start < 0) {
                    start = 0;
                }
                if (start >= spannable.length()) {
                    start = spannable.length() - 1;
                }
                if (end < 0) {
                    end = 0;
                }
                if (end >= spannable.length()) {
                    end = spannable.length() - 1;
                }
                // Link ranges get a tap handler that posts a LiveItemCliclEvent and calls
                // jumpBrowser, plus the link color; trailing text and plain pieces get
                // R.color.color_666666.
                if (!TextUtils.isEmpty(link)) {
                    spannable.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_link_text));
                    spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    if (!TextUtils.isEmpty(other)) {
                        int otherStart = end;
                        if (end + other.length() >= spannable.length()) {
                            end = spannable.length() - 1;
                        } else {
                            end = end + other.length();
                        }
                        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666));
                        spannable.setSpan(textColorSpan, otherStart, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_666666));
                    spannable.setSpan(textColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            // The movement method is set again before the image pieces are returned; a message
            // without pqimg( takes the else branch and returns null having set no text.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return dataList;
        } else {
            return null;
        }
    }

}
