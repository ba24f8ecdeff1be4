/*
 * Downloads one file from a URL on a background thread and checks the result before reporting it.
 * download rejects null URL or path at once, then posts the work to one HandlerThread that this
 * instance creates on first use and then reuses. The worker streams the response into the target
 * file, compares an optional MD5 and then the size through checkFile, and reports the outcome to
 * DownloadCallback. The RESULT_ codes link checkFile's return values to the error codes passed to
 * onError, and checkFile can also be called alone to check a file that is already on disk.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 静默下载附加文件
 *
 */
public class FileDownloader {

    public static String TAG = "FileDownloader";
    /**
     * Codes passed to DownloadCallback.onError; checkFile also returns them, with RESULT_SUCCESS
     * meaning the check passed.
     */
    public static int RESULT_SUCCESS = 0;
    public static int RESULT_NULL_PATH = 1;
    public static int RESULT_SIZE_MISMATCH = 2;
    public static int RESULT_NOT_EXIST = 3;
    public static int RESULT_ERROR_UNKNOWN = 9999;

    protected Context context;
    protected HandlerThread handlerThread;
    protected Handler handler;

    public FileDownloader(Context context) {
        this.context = context;
    }

    public void download(final String url, final String downloadFilePath, final int expectedSize, final String expectedMd5,
                          final DownloadCallback downloadCallback) {

        // This failure is reported right away on the caller's thread, while every other outcome is
        // reported later on the download thread.
        if (url == null || downloadFilePath == null) {
            if (downloadCallback != null) {
                downloadCallback.onError(RESULT_NULL_PATH, url, downloadFilePath, expectedSize);
            }
            return;
        }

        // The thread is created once per instance and then reused. Runnables on one Handler run in
        // the order they were posted, so several downloads through the same instance run one after
        // another.
        if (handlerThread == null || handler == null) {
            handlerThread = new HandlerThread("FaceDowloader" + System.currentTimeMillis());
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper()) ;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                InputStream inStream = null;
                OutputStream outStream = null;
                try {
                    Log.d(TAG, "download " + url);
                    URL downloadUrl = new URL(url);
                    URLConnection conn = downloadUrl.openConnection();
                    inStream = conn.getInputStream();//通过输入流获取数据
                    // getContentLength returns -1 when the server sends no length; the value is
                    // only logged and is never used to check the file.
                    int contentLength = conn.getContentLength();//获取到文件的大小

                    Log.d(TAG, "contentLength = " + contentLength);
                    Log.d(TAG, "downloadFilePath = " + downloadFilePath);

                    File dir = new File(downloadFilePath);
                    if(!dir.exists()){
                        dir.mkdirs();
                    }

                    File file = new File(downloadFilePath);
                    if (file.exists()) {
                        file.delete();
                    }

                    byte[] buffer = new byte[1024];//创建存放数据的缓冲区
                    int len = 0;//每次读取的字节数
                    // FileOutputStream creates the file anew, and the loop copies up to 1024 bytes
                    // per read until read returns -1 at end of stream.
                    outStream = new FileOutputStream(downloadFilePath);
                    while ((len = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                    outStream.close();

                    inStream.close();//关闭输入流

                    // A null or empty expected MD5 skips the hash check. The comparison ignores
                    // case because fileMd5 produces lowercase hex.
                    boolean md5Matched = expectedMd5 == null || expectedMd5.length() == 0
                            || expectedMd5.equalsIgnoreCase(fileMd5(downloadFilePath));
                    if (!md5Matched) {
                        Log.e(TAG, "md5 mismatch " + downloadFilePath);
                        // The bad file is removed, and this case is later reported as
                        // RESULT_ERROR_UNKNOWN, not as a size error.
                        file.delete();
                    }

                    // Without a callback the work ends here, though a file with a wrong hash has
                    // already been deleted.
                    if (downloadCallback == null) {
                        return;
                    }

                    // The size is only checked after the hash passes; checkFile with -1 always
                    // reports success.
                    int check = md5Matched ? checkFile(downloadFilePath, expectedSize) : RESULT_ERROR_UNKNOWN;
                    if (check != RESULT_SUCCESS) {
                        downloadCallback.onError(check, url, downloadFilePath, expectedSize);
                    } else {
                        downloadCallback.onSuccess(url, downloadFilePath, expectedSize);
                    }

                } catch (Throwable e) {
                    // Any Throwable in the worker, such as a malformed URL or a network or file
                    // error, is reported as RESULT_ERROR_UNKNOWN after both streams are closed.
                    e.printStackTrace();
                    closeQuietly(outStream);
                    closeQuietly(inStream);
                    if (downloadCallback != null) {
                        downloadCallback.onError(RESULT_ERROR_UNKNOWN, url, downloadFilePath, expectedSize);
                    }
                }
            }
        });
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            // Ignored
        }
    }

    /**
     * 本地文件校验
     *
     * @param file        本地文件路径
     * @param expectSize  预期文件大小, 单位 Byte， -1 表示不校验
     * @return 校验结果
     */
    public static int checkFile(String file, int expectSize) {
        Log.d(TAG, "checkFile " + file);
        // -1 returns success before the null and existence checks, so even a null path passes.
        if (expectSize == -1) {
            return RESULT_SUCCESS;
        }

        if (file == null) {
            return RESULT_NULL_PATH;
        }
        try {

            File faceDetector = new File(file);
            if (!faceDetector.exists()) {
                return RESULT_NOT_EXIST;
            }

            FileInputStream faceDetectorInputStream = null;
            try {
                int size = 0;
                faceDetectorInputStream = new FileInputStream(faceDetector);
                //返回流中剩余数据字节数
                size = faceDetectorInputStream.available();

                // Example: with expectSize 2048, a file reported as 2048 bytes gives
                // RESULT_SUCCESS, and one reported as 2000 bytes gives RESULT_SIZE_MISMATCH.
                if (size == expectSize) {
                    //校验通过
                    Log.d(TAG, "checkFile SUCCESS");
                    return RESULT_SUCCESS;
                }
                //校验失败
                Log.d(TAG, "checkFile, size=" + size + ",expect=" + expectSize);
                return RESULT_SIZE_MISMATCH;
            } catch (IOException e) {
                // An IOException here falls through, after the finally block closes the stream, to
                // the RESULT_ERROR_UNKNOWN return at the end.
                e.printStackTrace();
            } finally {
                if (faceDetectorInputStream != null) {
                    try {
                        faceDetectorInputStream.close();
                    } catch (IOException e1) {
                        // Ignored
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
        Log.e(TAG, "checkFile=ERROR_UNKNOWN");
        return RESULT_ERROR_UNKNOWN;
    }

    /**
     * Hashes the file 4096 bytes at a time. Each digest byte is masked to 0–255 and written as two
     * lowercase hex digits, so a byte of -1 becomes "ff", and the whole MD5 gives 32 characters.
     */
    private static String fileMd5(String path) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(path);
        try {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Both methods run on the downloader's background thread, except onError for a null URL or
     * path, which runs on the thread that called download.
     */
    public interface DownloadCallback {

        void onSuccess(final String url, final String dest, final int totalSize);

        void onError(final int result, final String url, final String dest,
                     final int totalSize);
    }
}
