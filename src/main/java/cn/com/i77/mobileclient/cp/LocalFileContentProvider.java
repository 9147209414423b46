/*
 * Serves local files to other components by path: the path part of the incoming content URI is
 * opened directly as a read-only file. Every data operation (query, insert, update, delete and
 * getType) throws UnsupportedOperationException, so only the file-opening entry points can be
 * used. The asset-file and typed-asset-file variants only log the URI and defer to the
 * ContentProvider base implementation. On Android that base implementation ends up calling
 * openFile(uri, mode). onCreate does no setup, and the provider keeps no state beyond its log tag.
 */
package cn.com.i77.mobileclient.cp;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 本地文件的  ContentProvider
 */
public class LocalFileContentProvider extends ContentProvider {
	private static final String TAG=LocalFileContentProvider.class.getSimpleName();
	
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

    /**
     * Returning true reports a successful start; there is nothing to prepare.
     */
    @Override
    public boolean onCreate() { return true; }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
    	Log.i(TAG, "openAssetFile uri:"+uri);
    	return super.openAssetFile(uri, mode);
    }

    @SuppressLint("NewApi")
	@Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal)
            throws FileNotFoundException {
    	Log.i(TAG, "openAssetFile uri:"+uri);
        return super.openAssetFile(uri, mode, signal);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException 
    {
    	Log.i(TAG, "openFile uri:"+uri);
		return ParcelFileDescriptor.open(new File(uri.getPath()),ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * The cancellable overload defers to the base class, which calls the two-argument openFile
     * above, so both overloads open the same file.
     */
    @SuppressLint("NewApi")
	@Override
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal)
            throws FileNotFoundException {
    	Log.i(TAG, "openFile uri:"+uri);
        return super.openFile(uri, mode, signal);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
    	Log.i(TAG, "openTypedAssetFile url:"+uri);
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
    }

    @SuppressLint("NewApi")
	@Override
    public AssetFileDescriptor openTypedAssetFile(
            Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal)
            throws FileNotFoundException {
    	Log.i(TAG, "openTypedAssetFile url:"+uri);
        return super.openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported by this provider");
    }

}
