/*
 * Copies a bundled asset into the app's database directory under the same name. The copy is
 * wrapped in a lazy Completable, so nothing is read or written until it is subscribed.
 */
package com.lanvavik.v1.utils;

import android.content.Context;

import io.reactivex.Completable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseUtils {

    public static Completable extractAssetToDatabaseDirectory(final Context context, final String assetName) {
        // Completes only after the whole asset is copied and flushed. Any IOException from
        // opening, creating or copying goes to onError instead of being thrown.
        return Completable.create(emitter -> {
            try {
                InputStream inputStream = context.getAssets().open(assetName);
                File databaseDirectory = context.getDatabasePath(assetName);
                // Creates the parent folder first, because FileOutputStream cannot open a file
                // whose directory is missing; an existing file is overwritten from the start.
                databaseDirectory.getParentFile().mkdirs();
                databaseDirectory.createNewFile();
                OutputStream outputStream = new FileOutputStream(databaseDirectory);

                byte[] buffer = new byte[4096];
                int length;
                // Copies in 4 KB chunks until read signals end of stream.
                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                inputStream.close();
                outputStream.flush();
                outputStream.close();

                emitter.onComplete();
            } catch (IOException e) {
                emitter.onError(e);
            }
        });
    }
}
