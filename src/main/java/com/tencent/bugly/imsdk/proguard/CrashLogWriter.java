package com.tencent.bugly.imsdk.proguard;

import android.content.Context;
import android.os.Process;

import com.tencent.bugly.imsdk.crashreport.common.info.CommonAppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 崩溃日志采集
 */
public final class CrashLogWriter {

    private static String moduleName = null;
    private static String fileSuffix = null;
    private static Context appContext = null;
    private static String logFilePath = null;
    private static SimpleDateFormat timeFormat = null;
    private static int processId;
    private static StringBuilder pendingBuffer;
    private static StringBuilder entryBuffer;
    private static boolean initialized = false;
    private static boolean flushScheduled = false;
    private static LogFile logFile;
    public static boolean enabled = true;
    private static int maxBufferSize = 5120;
    private static Object lock = new Object();

    static {
        timeFormat = null;
        try {
            timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        } catch (Throwable th) {
        }

    }

    public static void setMaxBufferSize(int size) {
        synchronized (lock) {
            maxBufferSize = size;
            if (maxBufferSize < 0) {
                maxBufferSize = 0;
            } else if (maxBufferSize > 10240) {
                maxBufferSize = 10240;
            }
        }
    }

    public static synchronized void init(Context context) {
        if (!initialized && context != null && enabled) {
            try {
                pendingBuffer = new StringBuilder(0);
                entryBuffer = new StringBuilder(0);
                appContext = context;
                CommonAppInfo appInfo = CommonAppInfo.getInstance(appContext);
                moduleName = appInfo.moduleName;

                fileSuffix = "";
                logFilePath = appContext.getFilesDir().getPath() + "/buglylog_" + moduleName + "_" + fileSuffix + ".txt";
                processId = Process.myPid();
            } catch (Throwable th) {
            }
            initialized = true;
        }
    }

    public static synchronized void appendLog(String level, String tag, String content) {
        if (!initialized || !enabled) {
            return;
        }
        appendLogToNative(level, tag, content);
        long threadId = Process.myTid();
        entryBuffer.setLength(0);
        // 超长内容只保留末尾部分
        String text = content.length() > 30720 ? content.substring(content.length() - 30720) : content;
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = timeFormat;
        String formattedDate;
        if (simpleDateFormat == null) {
            formattedDate = date.toString();
        } else {
            formattedDate = simpleDateFormat.format(date);
        }
        entryBuffer.append(formattedDate).append(" ").append(processId).append(" ").append(threadId).append(" ").append(level).append(" ").append(tag).append(": ").append(text).append("\u0001\r\n");
        final String entry = entryBuffer.toString();
        synchronized (lock) {
            pendingBuffer.append(entry);
            if (pendingBuffer.length() <= maxBufferSize) {
                return;
            }
            if (!flushScheduled) {
                flushScheduled = true;
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public final void run() {
                        synchronized (lock) {
                            try {
                                if (logFile == null) {
                                    logFile = new LogFile(logFilePath);
                                } else if (logFile.file == null || logFile.file.length() + pendingBuffer.length() > logFile.maxFileSize) {
                                    logFile.writable = logFile.createFile();
                                }
                                if (logFile.writable) {
                                    logFile.writeLog(pendingBuffer.toString());
                                    pendingBuffer.setLength(0);
                                } else {
                                    pendingBuffer.setLength(0);
                                    pendingBuffer.append(entry);
                                }
                                flushScheduled = false;
                            } catch (Throwable th) {
                            }
                        }
                    }
                });
            }
        }
    }

    public static void appendLogWithThrowable(String level, String tag, Throwable th) {
        if (th != null) {
            String message = th.getMessage();
            if (message == null) {
                message = "";
            }
            appendLog(level, tag, message + "\n" + ThrowableUtil.getStackTrace(th));
        }
    }

    public static byte[] readLogBytes(boolean includeFile) {
        if (enabled) {
            synchronized (lock) {
                try {
                    File file;
                    if (!includeFile || logFile == null || !logFile.writable) {
                        file = null;
                    } else {
                        file = logFile.file;
                    }
                    if (pendingBuffer.length() != 0 || file != null) {
                        return ThrowableUtil.collectLogBytes(file, pendingBuffer.toString());
                    }
                } catch (Throwable th) {
                }
            }
        }
        return null;
    }

    private static boolean appendLogToNative(String level, String tag, String content) {
        try {
            CommonAppInfo appInfo = CommonAppInfo.getCurrent();
            if (appInfo != null && appInfo.nativeLogHandler != null) {
                return appInfo.nativeLogHandler.appendLogToNative(level, tag, content);
            }
        } catch (Throwable th) {
            if (!ReportLogger.warnThrowable(th)) {
                th.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 封装日志文件，负责日志文件创建和写入
     */
    public static class LogFile {
        private File file;
        private long maxFileSize = 30720;
        private String filePath;
        private boolean writable;
        private long bytesWritten;

        public LogFile(String path) {
            if (path != null && !path.equals("")) {
                this.filePath = path;
                writable = createFile();
            }
        }

        private synchronized boolean createFile() {
            try {
                file = new File(filePath);
                if (!file.exists() || file.delete()) {
                    if (!file.createNewFile()) {
                        writable = false;
                        return false;
                    }
                    return true;
                }
                writable = false;
                return false;
            } catch (Throwable th) {
                writable = false;
                return false;
            }
        }

        public final synchronized boolean writeLog(String str) {
            FileOutputStream fileOutputStream = null;
            if (writable) {
                try {
                    fileOutputStream = new FileOutputStream(file, true);
                    byte[] toByte = str.getBytes("UTF-8");
                    fileOutputStream.write(toByte);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bytesWritten += toByte.length;
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    return true;
                } catch (Throwable th) {
                    writable = false;
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e2) {
                        }
                    }
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e4) {
                        }
                    }
                }
            }
            return false;
        }
    }
}
