/*
 * Reads and writes small UTF-8 text files, including a few one-value records kept in an
 * AndroidData folder on external storage. saveStringToFile creates missing parent folders and
 * replaces any earlier content. The readers return null instead of throwing when the file is
 * missing or reading fails. savePoint and getPoint form a pair that stores an integer as decimal
 * text and reads it back, with 3 as the default.
 */
package com.drarovia.slsmartshake.Util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FileUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 外部存储上的公共数据目录
     */
    private static File dataDir() {
        // savePoint, getPoint and saveOCRNum all build their file paths on this folder.
        return new File(Environment.getExternalStorageDirectory() + "/AndroidData");
    }

    public static void saveStringToFile(String text, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked; if the folder still does not exist, the
            // FileOutputStream below throws.
            parent.mkdirs();
        }
        // Without an append flag the stream truncates an existing file, so each save replaces the
        // whole content.
        OutputStream out = new FileOutputStream(file);
        try {
            // A null text produces an empty file.
            out.write((text == null ? "" : text).getBytes(UTF8));
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * 读取整个文件；失败时返回 null
     */
    public static String readFileToString(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            // readStream closes the FileInputStream in every case.
            return readStream(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取整个流（UTF-8）并关闭它；失败时返回 null
     */
    public static String readStream(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // Decoding happens only after all bytes are collected, so a multi-byte character split
            // across two 8192-byte chunks still decodes correctly.
            return new String(out.toByteArray(), UTF8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static String getFileString(File file) {
        return readFileToString(file);
    }

    public static void savePoint(String id, int x) {
        try {
            // The value is stored as decimal text, e.g. id "A" and x 5 write "5" to
            // AndroidData/skpointA.
            saveStringToFile(x + "", new File(dataDir(), "skpoint" + id));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取保存的点数，没有记录时为 3
     */
    public static int getPoint(String id) {
        String text = readFileToString(new File(dataDir(), "skpoint" + id));
        if (text == null) {
            return 3;
        }
        try {
            // Trimming accepts surrounding whitespace, e.g. "7\n" gives 7.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            // Empty or non-numeric content falls back to the same default as a missing file.
            return 3;
        }
    }

    /**
     * 写入 DataUtil.getAccountingNum 读取的文件
     */
    public static void saveOCRNum(String num) {
        try {
            // A null num writes an empty file.
            saveStringToFile(num, new File(dataDir(), "skzxing.jar"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
