/*
 * Detects CPU traits of the running device: isX86 checks the reported ABI names, and supportsNeon
 * scans the kernel's /proc/cpuinfo for a NEON or ASIMD feature flag. Both are stateless static
 * checks.
 */
package com.alibaba.security.biometrics.build;

import android.os.Build;
import android.util.Log;

import com.alibaba.security.biometrics.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class CpuUtil {

    public static boolean isX86() {
        if ("x86".equalsIgnoreCase(Build.CPU_ABI) || "x86".equalsIgnoreCase(Build.CPU_ABI2)) {
            return true;
        }
        Log.d("SystemUtil", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
        // SUPPORTED_ABIS exists only from Lollipop on; the substring match also catches entries
        // such as x86_64.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            if (supportedAbis != null) {
                for (String cpuAbi : supportedAbis) {
                    Log.d("SystemUtil", cpuAbi);
                    if (cpuAbi != null && cpuAbi.toLowerCase().contains("x86")) {
                        return true;
                    }

                }

            }

        }
        return false;
    }


    public static boolean supportsNeon() {

        try {
            FileInputStream fis = new FileInputStream("/proc/cpuinfo");
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    line = line.trim().toLowerCase();
                    // Only the first line starting with "features" is examined; the break after
                    // the loop ends the scan even when that line lacks the flags.
                    if (line.startsWith("features")) {
                        // Features is of the form "features : xxx yyy zzz";
                        // split on spaces to get individual feature names.
                        for (String feature : line.split(" ")) {
                            // A token containing "neon" or equal to "asimd" counts, covering
                            // kernels that report the flag as asimd.
                            if (feature.contains("neon") || "asimd".equals(feature)) {
                                LogUtil.d("supportNEON() = true");
                                return true;
                            }
                        }
                        break;
                    }

                }
            } finally {
                bufferedReader.close();
                isr.close();
                fis.close();
            }
        } catch (Exception e) {
            // Any read failure, including a missing /proc/cpuinfo, ends in false.
            e.printStackTrace();
        }
        LogUtil.d("supportNEON() = false");

        return false;
    }
}
