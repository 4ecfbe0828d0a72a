/*
 * Static helpers for files and related small tasks: a check that external storage is mounted,
 * reading a whole text file, formatting epoch milliseconds, writing a Bitmap to a file, and an
 * emptiness test for text. getDeviceId passes straight through to DeviceUtils, and the three
 * feature checks always return true.
 */
package oms.mmc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * content: some common methods related to file or path
 */
public class FileUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Load the entire file into string.
     */
    public static String readFile(File file) throws IOException {
        return readFile(file, "UTF-8");
    }

    /**
     * Load the entire file into string.
     */
    public static String readFile(File file, String charset) throws IOException {
        FileInputStream fis = new FileInputStream(file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(fis, charset));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and each line gets '\n' back, so "a\r\nb" reads
                // as "a\nb\n". CRLF becomes LF and a final newline is always present, while an
                // empty file gives "".
                sb.append(line).append('\n');
            }
        } finally {
            // Closing the reader also closes the wrapped FileInputStream.
            reader.close();
        }
        return sb.toString();
    }

    /**
     * 格式化时间
     */
    public static String formatTime(long millis) {
        // In this pattern aa is the AM/PM marker and HH is the 0-23 hour, so the hour is printed
        // in 24-hour form with the marker beside it.
        return formatTime("yyyy/MM/dd aa HH:mm:ss", millis);
    }

    /**
     * 格式化时间
     */
    public static String formatTime(String format, long millis) {
        // A new formatter is built on each call, so no instance is shared between threads. It uses
        // the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date data = new Date(millis);
        return sdf.format(data);
    }

    /**
     * 获取设备号
     */
    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /**
     * 功能1
     */
    public static boolean isFeatureOneEnabled() {
        return true;
    }

    /**
     * 功能2
     */
    public static boolean isFeatureTwoEnabled() {
        return true;
    }

    /**
     * 功能3
     */
    public static boolean isFeatureThreeEnabled() {
        return true;
    }

    /**
     * Test if the given char sequence is empty.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }


    public static boolean saveBitmap(Bitmap map, File to, Bitmap.CompressFormat format, int quality) {
        try {
            FileOutputStream fos = new FileOutputStream(to);
            try {
                // Per Bitmap.compress, quality runs from 0 to 100, and lossless formats such as
                // PNG ignore it.
                map.compress(format, quality, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // True means the stream was flushed and closed without an exception. Any exception,
            // such as a missing parent directory, is printed and gives false.
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
