package com.brarefen.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a local file to another app through the system share sheet.
 */
public class ShareUtils {

    /**
     * The file goes out as a content:// uri of the given FileProvider authority, with read access
     * granted to the app that receives it. The type comes from the extension (any type when it is
     * unknown).
     */
    public static void shareFile(Context context, String authority, String path) {
        File file = new File(path);
        // getUriForFile throws when the file lies outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        // Taken by hand: MimeTypeMap.getFileExtensionFromUrl gives "" for names with Chinese letters.
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        // E.g. "a.PDF" gives "pdf" and application/pdf. A name with no dot uses the whole path as
        // the extension, which matches no type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type != null ? type : "*/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(send, "分享到");
        // Outside an activity the chooser needs a task of its own.
        if (!(context instanceof Activity)) {
            // Without NEW_TASK, starting an activity from a non-activity context throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
