package com.gl.reonlinegame.cheatdetector;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.LocalServerSocket;
import android.os.Build;

import com.gl.reonlinegame.GLConfigure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * Verify if a device is a virtual device: virtual, Android simulator.
 */
public class VirtualCheckUtils {
    // Multi-open system checker
    private static LocalServerSocket localServerSocket;

    /**
     * Check by creating LocalServerSocket.
     *
     * @param name Name of the LocalServerSocket.
     * @return Returns true if a LocalServerSocket with the same name already exists;
     * returns false if this process created it or already holds one.
     */
    private static boolean checkByCreateLocalServerSocket(String name) {
        // The socket is kept open in a static field so the name stays bound for the life of the
        // process; later calls return false.
        if (localServerSocket != null) {
            return false;
        }

        try {
            // A second running copy of the same package fails to bind the same name and lands in
            // the catch.
            localServerSocket = new LocalServerSocket(name);
        } catch (IOException e) {
            return true;
        }
        return false;
    }

    /**
     * Checks whether the device reports an x86 CPU ABI, as emulators usually do.
     *
     * @return Returns true if you are running on x86.
     */
    public static boolean isInfoX86() {
        try {
            // A missing "cpuAbi" entry counts as not x86; "contains" matches both x86 and x86_64.
            String cpuAbi = CpuInfo.getInfo().getString("cpuAbi");
            return cpuAbi.contains("x86");
        } catch (JSONException ignored) {
        }
        return false;
    }

    /**
     * Check if it is virtual. The caller is responsible for handling this result.
     *
     * @param packageName The app's packageName
     * @return Returns true if the app is running in a virtual space.
     */
    public static boolean isVirtualApp(String packageName) {
        boolean isVirtual = false;

        // check file path: anything other than the standard data directories is suspicious
        String regex = "(?i)^/data/user/[^/]+(?:/[0-9]+)?(?:/" + packageName + "/files)?$";
        // Needs GLConfigure.init to have run first, or getApplication() is null here.
        boolean dataUserAppPathEqualsDataDataApp = GLConfigure.getApplication().getFilesDir().getAbsolutePath()
                .equals("/data/data/" + packageName + "/files");

        boolean dataUserAppRegexMatches = Pattern.matches(regex,
                GLConfigure.getApplication().getFilesDir().getAbsolutePath());

        // Virtual unless the files dir is "/data/data/<pkg>/files" or matches the regex, e.g.
        // "/data/user/0/<pkg>/files".
        isVirtual = !(dataUserAppPathEqualsDataDataApp || dataUserAppRegexMatches);

        // query 360 assistant
        boolean installedIn360 = query360Virtual(GLConfigure.getApplication(), packageName);

        // check cloned files
        isVirtual = isVirtual
                || (GLConfigure.getApplication().getFilesDir().getAbsolutePath().contains("999"));

        isVirtual = isVirtual || installedIn360;

        // check multi-opening app
        isVirtual = isVirtual || checkByCreateLocalServerSocket("virtual" + packageName);
        return isVirtual;

    }

    private static boolean query360Virtual(Context context, String packageName) {
        try {
            List<PackageInfo> packageInfoList;
            // API 33 replaced the int-flags overload with PackageInfoFlags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageInfoList = context.getPackageManager().getInstalledPackages(PackageManager.PackageInfoFlags
                        .of(0));
            } else {
                packageInfoList = context.getPackageManager().getInstalledPackages(0);
            }
            if (packageInfoList == null || packageInfoList.isEmpty()) {
                return false;
            }
            List<PackageInfo> qihooMagicPackages = new ArrayList<>();
            for (int i = 0; i < packageInfoList.size(); ++i) {
                if (packageInfoList.get(i).packageName.contains("qihoo.magic")) {
                    qihooMagicPackages.add(packageInfoList.get(i));
                }
            }
            // The filtered list only gates the search; the loop below scans every installed
            // package.
            if (qihooMagicPackages.isEmpty()) {
                return false;
            }

            // Look for an installed package that requests this app's permissions.
            boolean discovered = false;
            for (int i = 0; i < packageInfoList.size(); ++i) {
                PackageInfo pkgInfo = packageInfoList.get(i);
                String[] requestedPermissions;
                try {
                    requestedPermissions = context.getPackageManager()
                            .getPackageInfo(pkgInfo.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions;
                } catch (PackageManager.NameNotFoundException e) {
                    // A package removed between the listing and this lookup ends the whole check
                    // with false.
                    e.printStackTrace();
                    return false;
                }
                if (requestedPermissions == null) {
                    continue;
                }
                for (String perm : requestedPermissions) {
                    // A match is any requested permission containing "<pkg>.permission", i.e.
                    // another package asking for this app's own permissions.
                    if (perm.contains(packageName + ".permission")) {
                        discovered = true;
                        break;
                    }
                }
            }
            return discovered;
        } catch (Exception e) {
            // any failure counts as not virtual
        }
        return false;
    }
}
