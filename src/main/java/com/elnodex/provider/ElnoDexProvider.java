package com.elnodex.provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * <p>authority为包名加AUTHORITY_SUFFIX后缀的FileProvider。</p>
 */
public class ElnoDexProvider extends FileProvider {

    private static final String AUTHORITY_SUFFIX = ".elnodex.fileprovider";

    /**
     * The authority is the package name plus the suffix, for example
     * "com.example.app.elnodex.fileprovider". It must match the provider authority declared in the
     * manifest.
     */
    public static Uri getUri(Context context, File file) {
        String authority = context.getPackageName() + AUTHORITY_SUFFIX;
        return ElnoDexProvider.getUriForFile(context, authority, file);
    }
}
