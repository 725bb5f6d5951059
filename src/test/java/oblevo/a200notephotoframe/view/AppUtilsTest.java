/*
 * Exercises AppUtils' preference, connectivity and image-scan helpers under Robolectric, whose
 * application context supplies SharedPreferences and a ConnectivityManager that the tests can
 * shadow. The tests read and change AppUtils' static state directly, so setUp resets imagePaths
 * before each test. The image tests build files of exact byte sizes in a TemporaryFolder through
 * the file helper, then compare imagePaths with the expected path strings.
 */
package oblevo.a200notephotoframe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // imagePaths is static and scans append to it, so without this a list left over from an
        // earlier test would break the exact-list assertions.
        AppUtils.imagePaths.clear();
    }

    @Test
    public void intPreferenceReadsOneUntilSavedThenTheLastSavedValueOfItsKey() {
        // A key that was never saved reads as 1, not 0.
        assertEquals(1, AppUtils.readIntPref(context, "count"));
        AppUtils.saveIntPref(context, "count", 5);
        AppUtils.saveIntPref(context, "other", 4);
        assertEquals(5, AppUtils.readIntPref(context, "count"));
        AppUtils.saveIntPref(context, "count", 7);
        assertEquals(7, AppUtils.readIntPref(context, "count"));
        // Reading the store directly pins where saveIntPref writes: the preferences named after
        // the package, in private mode, and under the given key.
        assertEquals(4, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                .getInt("other", 0));
    }

    @Test
    public void booleanPreferenceReadsFalseUntilSavedThenTheLastSavedValue() {
        assertFalse(AppUtils.readBooleanPref(context, "enabled"));
        AppUtils.saveBooleanPref(context, "enabled", true);
        assertTrue(AppUtils.readBooleanPref(context, "enabled"));
        AppUtils.saveBooleanPref(context, "enabled", false);
        assertFalse(AppUtils.readBooleanPref(context, "enabled"));
    }

    @Test
    public void networkIsConnectedOnTheDefaultNetwork() {
        assertTrue(AppUtils.isNetworkConnected(context));
    }

    @Test
    public void networkIsNotConnectedWithoutAnActiveOrWithADisconnectedNetwork() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network at all, the helper must report false rather than fail.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkConnected(context));
        // An active network whose state is DISCONNECTED must also count as not connected.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppUtils.isNetworkConnected(context));
    }

    @Test
    public void scanKeepsLargeImagesInReverseOfListOrder() throws IOException {
        File folder = temp.getRoot();
        file(folder, "a.jpg", 2000);
        file(folder, "b.png", 2000);
        file(folder, "c.JPEG", 2000);
        // listFiles gives no promised order, so the expected order comes from this listing and not
        // from the names; a listing of a, b, c must scan to c, b, a.
        File[] listed = folder.listFiles();

        AppUtils.scanImageFiles(folder);

        assertEquals(Arrays.asList(listed[2].toString(), listed[1].toString(), listed[0].toString()),
                AppUtils.imagePaths);
    }

    @Test
    public void scanDropsSmallImagesOtherFilesAndSubfolders() throws IOException {
        File folder = temp.getRoot();
        // Exactly 1024 bytes is dropped and 1025 is kept, so the size limit is strictly greater
        // than 1024.
        file(folder, "small.jpg", 1024);
        File kept = file(folder, "large.jpg", 1025);
        file(folder, "notes.txt", 2000);
        // Only the final suffix counts as the extension, so a .jpg earlier in the name does not
        // make the file an image.
        file(folder, "a.jpg.txt", 2000);
        // An image inside a subfolder must not be found, so the scan does not descend into
        // folders.
        file(temp.newFolder("inner"), "deep.jpg", 2000);

        AppUtils.scanImageFiles(folder);

        assertEquals(Arrays.asList(kept.toString()), AppUtils.imagePaths);
    }

    @Test
    public void scanAppendsOnEachScanAndSkipsAMissingFolder() throws IOException {
        File image = file(temp.getRoot(), "a.jpg", 2000);

        AppUtils.scanImageFiles(temp.getRoot());
        AppUtils.scanImageFiles(temp.getRoot());
        // A folder that does not exist adds nothing and throws nothing.
        AppUtils.scanImageFiles(new File(temp.getRoot(), "missing"));

        assertEquals(Arrays.asList(image.toString(), image.toString()), AppUtils.imagePaths);
    }

    private static File file(File folder, String name, int size) throws IOException {
        File file = new File(folder, name);
        // Writing size zero bytes makes the file's length exactly size, which the threshold tests
        // depend on.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }
}
