/*
 * Checks that ElnoDexProvider.getUri turns a file in the app's files directory into a content URI.
 * Its authority is the package name plus .elnodex.fileprovider, and its path is files followed by
 * the file name.
 */
package com.elnodex.provider;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ElnoDexProviderTest {

    @Test
    public void getUriGivesContentUriUnderThePackageAuthority() {
        Context context = RuntimeEnvironment.getApplication();
        Uri uri = ElnoDexProvider.getUri(context, new File(context.getFilesDir(), "x.txt"));
        assertEquals("content://cn.mibetia.supersdk.demo.elnodex.fileprovider/files/x.txt", uri.toString());
    }
}
