/*
 * Loads a native library by extracting lib<name>.so from the class loader's resources into the
 * app's files directory and passing that file to System.load. loadLibrary drives the path:
 * copySoToDataLib picks the resource path from the CPU ABI and clears older copies, then
 * copyResourceToFile streams the resource into place through copyStream. The Context given to the
 * first getInstance call is kept in a static field and used by every later load. The class also
 * carries static ABI and NEON probes that need no instance.
 */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class SoLoader {
    /**
     * Static, so the context is shared by the singleton; it is only set on the first getInstance
     * call.
     */
    private static Context appContext;

    private static SoLoader instance = null;

    private final String x86Abi = "x86";
    private final String arm64Abi = "arm64";
    private final String armeabiLibDir = "lib/armeabi/";
    private final String armeabiAbi = "armeabi";
    private final String armeabiLibPath = "lib/armeabi/";

    private SoLoader(Context context) {
        appContext = context;
    }

    /**
     * Synchronized so concurrent first calls create one instance; later calls ignore their
     * argument.
     */
    public synchronized static SoLoader getInstance(Context applicationContext) {
        if (instance == null) {
            instance = new SoLoader(applicationContext);
        }
        return instance;
    }

    /**
     * Deletes children before the directory itself, since a non-empty directory cannot be deleted.
     */
    private void deleteRecursively(File file) {
        if (!file.exists()) {
            Log.d("SoLoader", "File to be delete is not found");
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                deleteRecursively(fileList[i]);
            }
            file.delete();
            return;
        }
    }

    private void deleteMatchingFiles(File directory, String baseName) {
        try {
            // Removes every entry whose name starts with the prefix, so for "libfoo" both
            // libfoo.so and libfoobar.so go; if the directory does not exist yet, listFiles yields
            // null and the resulting exception is caught and logged, letting the copy continue.
            File[] files = directory.listFiles(new PrefixFilter(baseName));
            for (File soFile : files) {
                deleteRecursively(soFile);
            }
        } catch (Exception ex) {
            Log.e("SoLoader", ex.toString());
        }
    }

    class PrefixFilter implements FileFilter {
        String prefix = "";

        public PrefixFilter(String baseName) {
            prefix = baseName;
        }

        @Override
        public boolean accept(File file) {
            return file.getName().startsWith(prefix);
        }
    }
    //end of delete

    /**
     * Check the execution platform is x86
     *
     * @return true if the model is x86.
     */
    public static boolean isX86() {
        // Unlike CpuUtil.isX86, this checks only the legacy CPU_ABI and CPU_ABI2 fields.
        if ("x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2)) {
            return true;
        }
        return false;
    }

    private boolean copyStream(InputStream is, File soFile) {
        boolean result = true;
        BufferedInputStream bufferedIn = null;
        BufferedOutputStream bufferedOut = null;
        FileOutputStream file = null;
        try {
            // The target is recreated empty, so a failed copy leaves a partial file rather than an
            // older one.
            if (soFile.exists()) {
                soFile.delete();
            }
            soFile.createNewFile();
            bufferedIn = new BufferedInputStream(is);
            file = new FileOutputStream(soFile);
            bufferedOut = new BufferedOutputStream(file);
            int r = -1;
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at the end of the resource.
            while ((r = bufferedIn.read(buffer)) != -1) {
                bufferedOut.write(buffer, 0, r);
            }
            bufferedOut.flush();
            file.flush();
        } catch (FileNotFoundException e) {
            result = false;
            Log.e("SoLoader", e.toString());
        } catch (IOException e) {
            result = false;
            Log.e("SoLoader", e.toString());
        } finally {
            // A failure while closing also makes the copy count as failed.
            try {
                if (file != null) {
                    file.close();
                }
                if (bufferedIn != null) {
                    bufferedIn.close();
                }
                if (bufferedOut != null) {
                    bufferedOut.close();
                }
            } catch (IOException e) {
                Log.e("SoLoader", e.toString());
                return false;
            }
        }
        return result;
    }

    private boolean copySoToDataLib(String filesDirectory, String libraryName, String soName) {
        String model = Build.CPU_ABI;
        String lib = "lib" + soName + ".so";
        Log.d("SoLoader", "copySo2DataLib, dataDirectory=" + filesDirectory + ", soFolder=" + libraryName + ", soName=" + soName + ", Build.CPU_ABI=" + model + ",soLibName=" + lib);
        String subName = "";
        // x86, any armeabi* ABI such as armeabi-v7a, and any arm64* ABI all take the same resource
        // path lib/armeabi/lib<soName>.so; any other ABI ends the load with false.
        if ("x86".equals(model)) {
            subName = armeabiLibPath + lib;
        } else if (model.startsWith(armeabiAbi)) {
            subName = armeabiLibPath + lib;
        } else if (model.startsWith(arm64Abi)) {
            subName = armeabiLibPath + lib;
        } else {
            Log.e("SoLoader", "model is not support for the so:" + soName);
            return false;
        }
        try {
            File soCopyDir = new File(filesDirectory + File.separator + libraryName);
            File soCopyFile = new File(soCopyDir.toString() + File.separator + lib);
            if (soCopyFile == null) {
                return false;
            }
            // Old copies are removed before the directory is created and the fresh copy written;
            // for soName "foo" the target is <filesDir>/<libraryName>/libfoo.so.
            deleteMatchingFiles(soCopyDir, "lib" + soName); //删除所有该库的文件
            soCopyDir.mkdirs();//新建文件夹,如果已经存在，不跑出异常
            return copyResourceToFile(filesDirectory, subName, lib, soCopyFile);
        } catch (Exception e) {
            Log.e("SoLoader", e.toString());
        }
        return false;
    }

    private boolean copyResourceToFile(String dataDirectory, String resourceName, String libName, File soCopyFile) {
        boolean result = false;
        ClassLoader loader = SoLoader.class.getClassLoader();
        // The resource name is resolved from the class loader root, e.g. lib/armeabi/libfoo.so;
        // null means it is not packaged.
        InputStream is = loader.getResourceAsStream(resourceName);
        if (is == null) {
            Log.d("SoLoader", "error: can't find " + libName + " in apk");
        } else {
            // A null directory is only logged; the copy still goes to soCopyFile.
            if (dataDirectory == null) {
                Log.e("SoLoader", "directory is null");
            }
            result = copyStream(is, soCopyFile);
            try {
                is.close();
            } catch (IOException e) {
                Log.e("SoLoader", e.toString());
            }
        }
        return result;
    }

    public static boolean supportsNeon() {
        try {
            FileInputStream fis = new FileInputStream("/proc/cpuinfo");
            InputStreamReader streamReader = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(streamReader);
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    line = line.trim().toLowerCase();
                    if (line.startsWith("features")) {
                        // Same rule as CpuUtil.supportsNeon: only the first features line counts,
                        // and a token containing "neon" or equal to "asimd" gives true.
                        String[] features = line.split(" ");
                        int count = features.length;
                        for (int index = 0; index < count; ++index) {
                            String feature = features[index];
                            if (feature.contains("neon") || "asimd".equals(feature)) {
                                return true;
                            }
                        }
                        break;
                    }
                }
            } finally {
                bufferedReader.close();
                streamReader.close();
                fis.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    public boolean loadLibrary(String libName) {
        boolean result = false;
        // For libName "foo" the file goes to <filesDir>/foo_bak/libfoo.so, the same path
        // copySoToDataLib writes.
        String libraryName = libName + "_bak";
        File plugIn = appContext.getFilesDir();
        Log.d("SoLoader", "loadSO" + libName);
        boolean exCopy = this.copySoToDataLib(plugIn.toString(), libraryName, libName);
        if (!exCopy) {
            Log.e("SoLoader", String.format(Locale.ENGLISH, "error copy %1$s lib fail", libName));
        } else {
            String soName = "lib" + libName + ".so";
            String soPath = libraryName + File.separator + soName;
            File loadSO = new File(plugIn.toString() + File.separator + soPath);
            // Re-checks existence so a copy that reported success but left no file is not loaded.
            if (!loadSO.exists()) {
                Log.d("SoLoader", String.format(Locale.ENGLISH, "error can't find %1$s lib in plugins_lib", libName));
            } else {
                try {
                    Log.d("SoLoader", "System.load:" + loadSO.toString());
                    // System.load takes an absolute path, which the files directory provides; a
                    // link error is logged and the method returns false.
                    System.load(loadSO.toString());
                    result = true;
                } catch (UnsatisfiedLinkError e) {
                    Log.e("SoLoader", e.toString());
                }
            }
        }
        return result;
    }

}
