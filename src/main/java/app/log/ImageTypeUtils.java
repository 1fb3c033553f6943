/*
 * Identifies image files by their leading bytes. detectFileType reads the first three bytes as an
 * uppercase hex string. For two ambiguous signatures it confirms the match by reading further
 * bytes, or by a trial decode in canDecodeBitmap, and returns "" when that check fails.
 * getFileCategory looks that signature up in the signatureTypes table, which the static block
 * fills at class load, and reduces the result to "gif", "image" or null.
 */
package app.log;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import util.StringUtils2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public final class ImageTypeUtils {
    /**
     * Maps a three-byte hex signature to a type name. Keys are unique, so a later registration of
     * the same signature replaces an earlier one.
     */
    public static final HashMap signatureTypes = new HashMap();

    static {
        registerSignature("FFD8FF", "jpg");
        // This second put reuses the key "FFD8FF", so the table ends up mapping it to "jpeg", not
        // "jpg".
        registerSignature("FFD8FF", "jpeg");
        registerSignature("89504E", "png");
        registerSignature("474946", "gif");
        registerSignature("000081", "wbmp");
        registerSignature("49492A", "ARW");
        registerSignature("424D66", "bmp");
        registerSignature("000000", "HEIC");
        registerSignature("4D4D00", "PEF");
        registerSignature("524946", "webp");
    }

    /**
     * Each byte is masked with 255 to give 0..255 and written as two uppercase hex digits. For
     * example, byte -1 becomes 255, then "ff", then "FF", and byte 5 becomes "5", which is padded
     * to "05". An empty array gives null.
     */
    public static String bytesToHex(byte[] in) {
        StringBuilder builder = new StringBuilder();
        if (in.length <= 0) {
            return null;
        }
        for (byte b : in) {
            int i = b & 255;
            String hexString = Integer.toHexString(i);
            if (hexString.length() < 2) {
                builder.append(0);
            }
            builder.append(hexString.toUpperCase(Locale.ENGLISH));
        }
        return builder.toString();
    }

    public static void registerSignature(String str, String str2) {
        signatureTypes.put(str, str2);
    }

    public static String getFileCategory(String path) {
        // An unregistered signature, "" or null finds no entry, so the lookup yields null and the
        // method returns null. This covers undecodable HEIC or ARW files and files that cannot be
        // opened.
        String str = (String) signatureTypes.get(detectFileType(path));
        int i = LogUtils.NONE;
        if (TextUtils.isEmpty(str)) {
            return null;
        } else if (str.equals("gif")) {
            return "gif";
        } else {
            return "image";
        }
    }

    /** Decodes a copy scaled down to about 512 px on the longest side to check that the file is readable. */
    public static boolean canDecodeBitmap(String path) {
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        LogUtils.info(("Bitmap oriWidth = " + options.outWidth) + "/oriHeight" + options.outHeight);
        // The sample factor is the longest side divided by 512, truncated, and 1 for any side of
        // 512 or less. For example, 4000x3000 gives 4000 / 512 = 7.8125, so the sample size is 7.
        int max = Math.max(options.outWidth, options.outHeight);
        float f2 = max > 512 ? max / 512.0f : 1.0f;
        if (f2 < 1.0f) {
            f2 = 1.0f;
        }
        options.inSampleSize = (int) f2;
        options.inJustDecodeBounds = false;
        // The full decode is the real test: it yields true only when a bitmap comes back, and a
        // thrown exception is logged and counts as false.
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            StringUtils2.logException(e, StringUtils2.newBuilder("decodeFile failed :"));
            bitmap = null;
        }
        return bitmap != null ? true : false;
    }

    /**
     * Returns the hex signature of the file's first bytes, "" for an unreadable HEIC or ARW image
     * or an empty header, and null when the file cannot be opened.
     */
    public static String detectFileType(String path) {
        // The result starts as null, so a failure to open the file returns null.
        FileInputStream fileInputStream = null;
        String bytesToHex = null;
        try {
            try {
                try {
                    fileInputStream = FileUtil.openInputStreamSafely(new File(path));
                    // read may fill fewer than three bytes; unfilled slots stay zero. An empty
                    // file therefore yields "000000" and goes on to the nine-byte check below,
                    // which it fails.
                    byte[] bArr = new byte[3];
                    fileInputStream.read(bArr, 0, bArr.length);
                    int i = LogUtils.NONE;
                    bytesToHex = bytesToHex(bArr);
                    if (TextUtils.isEmpty(bytesToHex)) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            StringUtils2.logIoException(e, StringUtils2.newBuilder("Fail to close is. "));
                        }
                        return "";
                    } else if (bytesToHex.equals("000000")) {
                        byte[] bArr2 = new byte[9];
                        if (fileInputStream.read(bArr2, 0, bArr2.length) != 0) {
                            bytesToHex = bytesToHex(bArr2);
                            if (!TextUtils.isEmpty(bytesToHex) && bytesToHex.equalsIgnoreCase("186674797068656963")) {
                                if (canDecodeBitmap(path)) {
                                    try {
                                        fileInputStream.close();
                                    } catch (IOException e) {
                                        StringUtils2.logIoException(e, StringUtils2.newBuilder("Fail to close is. "));
                                    }
                                    return "000000";
                                }
                                try {
                                    fileInputStream.close();
                                } catch (IOException e) {
                                    StringUtils2.logIoException(e, StringUtils2.newBuilder("Fail to close is. "));
                                }
                                return "";
                            }
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                StringUtils2.logIoException(e, StringUtils2.newBuilder("Fail to close is. "));
                            }
                            return "";
                        }
                    } else if (bytesToHex.equals("49492A")) {
                        if (canDecodeBitmap(path)) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                StringUtils2.logIoException(e, StringUtils2.newBuilder("Fail to close is. "));
                            }
                            return bytesToHex;
                        }
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            StringUtils2.logIoException(e, StringUtils2.newBuilder("Fail to close is. "));
                        }
                        return "";
                    }
                    // Any other signature, registered or not, is returned as read and left for
                    // getFileCategory to resolve.
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        StringUtils2.logIoException(e, StringUtils2.newBuilder("Fail to close is. "));
                    }
                    return bytesToHex;
                } catch (FileNotFoundException e) {
                    LogUtils.error("File is not found. " + e.getMessage());
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException closeException) {
                            StringUtils2.logIoException(closeException, StringUtils2.newBuilder("Fail to close is. "));
                        }
                    }
                }
            } catch (IOException e) {
                LogUtils.error("Fail to read is. " + e.getMessage());
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException closeException) {
                        StringUtils2.logIoException(closeException, StringUtils2.newBuilder("Fail to close is. "));
                    }
                }
            }
            return bytesToHex;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    StringUtils2.logIoException(e, StringUtils2.newBuilder("Fail to close is. "));
                }
            }
            throw th;
        }
    }
}
