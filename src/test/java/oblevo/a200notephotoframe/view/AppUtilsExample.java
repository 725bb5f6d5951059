// Calls AppUtils as the app's screens do: mvn test -Dtest=AppUtilsExample -Dfolder=DIR
package oblevo.a200notephotoframe.view;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import oblevo.a200notephotoframe.model.PhotoEntry;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsExample {

    @Test
    public void run() {
        // Robolectric's application context provides both the preferences and the connectivity
        // service that AppUtils reads.
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Network connected: " + AppUtils.isNetworkConnected(context));

        AppUtils.saveIntPref(context, "count", 5);
        AppUtils.saveBooleanPref(context, "enabled", true);
        System.out.println("count: " + AppUtils.readIntPref(context, "count"));
        System.out.println("enabled: " + AppUtils.readBooleanPref(context, "enabled"));
        // For keys never saved, AppUtilsTest expects 1 for the int and false for the boolean.
        System.out.println("never saved int: " + AppUtils.readIntPref(context, "unsaved"));
        System.out.println("never saved boolean: " + AppUtils.readBooleanPref(context, "unsaved"));

        // With no folder property the current directory is scanned; only top-level image files
        // larger than 1024 bytes are collected.
        AppUtils.scanImageFiles(new File(System.getProperty("folder", ".")));
        // imagePaths is a shared static list that each scan appends to.
        System.out.println("imagePaths: " + AppUtils.imagePaths);

        // frameList is shared and static, so the size counts every frame added so far in this
        // process.
        AppUtils.frameList.add(new PhotoEntry());
        System.out.println("frames: " + AppUtils.frameList.size());
    }
}
