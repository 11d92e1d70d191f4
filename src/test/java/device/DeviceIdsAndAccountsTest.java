/*
 * Robolectric tests for two device helpers. The first test checks DeviceIds: its stable id must
 * equal ANDROID_ID, its unique id must be 32 upper-case hex digits and the same on repeat calls,
 * and its build id must change with the build model. The second test checks WriteToFileUtils on
 * mounted external storage. Its saved accounts must list one entry per user name, with the newest
 * write first. A password holding '=' must be kept intact, and delUserName must remove that name's
 * entry.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.provider.Settings;

import com.sdk.tysdk.db.UserInfo;
import com.sdk.tysdk.utils.WriteToFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/**
 * Job 13: the device ids and the accounts saved on external storage.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceIdsAndAccountsTest {

    @Test
    public void deviceIdsComeFromAndroidIdAndBuild() {
        Application app = RuntimeEnvironment.getApplication();
        // Writes ANDROID_ID into Robolectric's settings store, so the stable id can be checked
        // against a known value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceIds.getStableDeviceId(app));

        String unique = DeviceIds.getUniqueId(app);
        assertTrue(unique, unique.matches("[0-9A-F]{32}"));
        // A second call must give the same value, so the unique id does not change between calls.
        assertEquals(unique, DeviceIds.getUniqueId(app));

        String fingerprint = DeviceIds.getBuildFingerprintId();
        // The build id is 15 digits in all: "35" followed by 13 digits.
        assertTrue(fingerprint, fingerprint.matches("35[0-9]{13}"));
        ShadowBuild.setModel(android.os.Build.MODEL + "X");
        // Changing only the model must change the id, so the model is one of its inputs.
        assertNotEquals(fingerprint, DeviceIds.getBuildFingerprintId());
    }

    @Test
    public void accountsAreSavedListedNewestFirstAndDeleted() {
        // Reports the external storage as mounted for the account writes and reads that follow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WriteToFileUtils.writeToLoc("alice", "pw1");
        // A non-ASCII name checks that names come back unchanged after the file write and read.
        WriteToFileUtils.writeToLoc("剑心", "pw2");
        // Writing "alice" again replaces her earlier record and moves it ahead. The list stays at
        // 2 entries: alice with pw3 first, then 剑心.
        WriteToFileUtils.writeToLoc("alice", "pw3");
        List<UserInfo> saved = WriteToFileUtils.getUserInfo();
        assertEquals(2, saved.size());
        assertEquals("alice", saved.get(0).username);
        assertEquals("pw3", saved.get(0).password);
        assertEquals("剑心", saved.get(1).username);

        // '=' ends a record in the file, so a password holding one must not cut the list.
        WriteToFileUtils.writeToLoc("alice", "a=b");
        saved = WriteToFileUtils.getUserInfo();
        assertEquals(2, saved.size());
        assertEquals("a=b", saved.get(0).password);
        assertEquals("剑心", saved.get(1).username);

        // Deleting alice leaves only 剑心, so the delete removes that name's entry and keeps the
        // others.
        WriteToFileUtils.delUserName("alice");
        saved = WriteToFileUtils.getUserInfo();
        assertEquals(1, saved.size());
        assertEquals("剑心", saved.get(0).username);
    }
}
