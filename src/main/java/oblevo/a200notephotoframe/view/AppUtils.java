/*
 * Keeps app-wide static state that screens share: frame lists, selected frames, scanned image
 * paths, link strings and a flag. It also has helpers that store and read int and boolean
 * preferences in a private SharedPreferences file named after the package, check connectivity and
 * scan a folder for images. Save and read helpers use the same file, so keys must match between
 * them. scanImageFiles only appends to imagePaths, so repeated scans accumulate entries unless the
 * caller clears the list.
 */
package oblevo.a200notephotoframe.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

import oblevo.a200notephotoframe.model.PhotoEntry;

public class AppUtils {

    public static String appTitle = "India Currency Photo Frame";
    public static ArrayList<PhotoEntry> frameList = new ArrayList<PhotoEntry>();
    public static ArrayList<PhotoEntry> selectedFrames = new ArrayList<PhotoEntry>();
    public static ArrayList<String> imagePaths = new ArrayList<String>();
    public static String appCode = "203";
    public static String serviceUrl = "http://app-service.example/service";
    public static String splashLinkPath = "/app_link/publisher_splash";
    public static String exitLinkPath = "/app_link/publisher_exit";
    public static String splashLink = "";
    public static String exitLink = "";
    public static String packageName = "oblevo.a200notephotoframe";
    public static boolean featureEnabled = true;


    public static int readIntPref(Context context, String key) {
        SharedPreferences prefernce = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        // A key never saved reads as 1, not 0.
        return prefernce.getInt(key, 1);
    }

    public static Boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
        // A null active network, as when no connection exists, yields false.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void saveIntPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // apply writes to disk asynchronously, but the new value is visible to readIntPref at
        // once.
        editor.apply();
    }

    public static void saveBooleanPref(Context activity, String key, boolean value) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(
                activity.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    // Collects paths of image files larger than 1 KB from the given folder into imagePaths
    public static void scanImageFiles(final File folder) {
        File[] listFile = folder.listFiles();

        // listFiles returns null when folder is not a readable directory; an empty directory gives
        // an empty array and adds nothing.
        if (listFile != null) {

            // Walking from the last index appends paths in reverse of listFiles order.
            for (int i = listFile.length - 1; i >= 0; i--) {

                String path = listFile[i].toString();
                File file = listFile[i];
                Log.d(file.length() + "", file.length() + "");
                // A 1024-byte file is skipped and a 1025-byte file is kept.
                if (file.length() > (1 * 1024)) {
                    // The name's ending is tested in any case, so "A.JPG" passes and "a.jpg.txt"
                    // fails; subfolders are not entered.
                    String name = file.getName().toLowerCase();
                    if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg")) {
                        imagePaths.add(path);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }

                System.out.println(path);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    public static boolean readBooleanPref(Context activity, String key) {
        SharedPreferences prefernce = activity.getSharedPreferences(
                activity.getPackageName(), Context.MODE_PRIVATE);
        // A key never saved reads as false.
        return prefernce.getBoolean(key, false);

    }

}
