/*
 * Runs as a coroutine body that gathers one of four device listings, chosen by kind: directory
 * paths matching android/media from the file store, launcher apps as AppEntry objects, every
 * indexed file as AppFileInfo, or videos as MediaItem objects. create builds a fresh instance with
 * the same kind and context, invoke builds one and immediately calls invokeSuspend with Unit, and
 * invokeSuspend performs the whole query synchronously and returns the list as its result. The
 * file and media branches require storage access and otherwise return an empty list. Branches 0 to
 * 2 catch errors and return what they gathered; the video branch lets exceptions reach the caller.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;

public final class FileListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Values 0, 1 and 2 select their own branch; every other value runs the video branch.
     */
    public final int kind;
    public final Context context;

    public FileListLoader(Context context, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Context context = this.context;
        // A new instance is needed per run because the coroutine machinery binds each instance to
        // one continuation; kind and context carry over unchanged.
        switch (this.kind) {
            case 0:
                return new FileListLoader(context, continuation, 0);
            case 1:
                return new FileListLoader(context, continuation, 1);
            case 2:
                return new FileListLoader(context, continuation, 2);
            default:
                return new FileListLoader(context, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return ((FileListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
            case 1:
                return ((FileListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
            case 2:
                return ((FileListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
            default:
                return ((FileListLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        switch (this.kind) {
            case 0: {
                ArrayList mediaDirs = new ArrayList();
                try {
                    Uri uri;
                    // API 29 and later query the first external volume name reported, falling back
                    // to the generic external volume when there is none.
                    if (Build.VERSION.SDK_INT >= 29) {
                        String volumeName = (String) CollectionUtils.firstOrNull(MediaStore.getExternalVolumeNames(this.context));
                        uri = MediaStore.Files.getContentUri(volumeName != null ? volumeName : "external");
                    } else {
                        uri = MediaStore.Files.getContentUri("external");
                    }
                    boolean hasAccess = AppUtils.hasStorageAccess(this.context);
                    Channel channel = AppUtils.permissionRequests;
                    if (hasAccess) {
                        // The same API-dependent column serves as selection, projection and the
                        // value read, so the three must stay in step.
                        String selection = (Build.VERSION.SDK_INT >= 29 ? "relative_path" : "_data").concat(" like ? ");
                        // The pattern matches any value containing android/media anywhere in the
                        // column.
                        Cursor cursor = this.context.getContentResolver().query(uri, Build.VERSION.SDK_INT >= 29 ? new String[]{"relative_path"} : new String[]{"_data"}, selection, new String[]{"%android/media%"}, null);
                        if (cursor == null) {
                            // A null cursor from the resolver yields an empty list.
                            return mediaDirs;
                        }
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    mediaDirs.add(new File(cursor.getString(cursor.getColumnIndexOrThrow(Build.VERSION.SDK_INT >= 29 ? "relative_path" : "_data"))));
                                } while (cursor.moveToNext());
                            }
                        } catch (Throwable th) {
                            // On failure the cursor is closed with the throwable attached, then
                            // the throwable is rethrown and reaches the outer catch if it is an
                            // Exception.
                            ViewFinder.closeFinally(cursor, th);
                            throw th;
                        }
                        cursor.close();
                        return mediaDirs;
                    }
                    return mediaDirs;
                } catch (Exception e) {
                    e.printStackTrace();
                    return mediaDirs;
                }
            }
            case 1: {
                ArrayList apps = new ArrayList();
                Context context = this.context;
                try {
                    // Queries every activity that appears in the launcher; an app with several
                    // launcher activities produces one entry per activity, with no deduplication.
                    Intent intent = new Intent("android.intent.action.MAIN", (Uri) null);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    List<ResolveInfo> launcherActivities = context.getPackageManager().queryIntentActivities(intent, 0);
                    PackageManager packageManager = context.getPackageManager();
                    for (ResolveInfo resolveInfo : launcherActivities) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        ApplicationInfo applicationInfo = activityInfo != null ? activityInfo.applicationInfo : null;
                        // Results lacking activity or application info are skipped.
                        if (applicationInfo != null) {
                            Channel channel = AppUtils.permissionRequests;
                            String appPackage = Objects.requireNonNull(applicationInfo.packageName);
                            String appLabel = AppUtils.getAppLabel(context, appPackage);
                            Drawable applicationIcon = packageManager.getApplicationIcon(applicationInfo.packageName);
                            ArrayList requestedPermissions = AppUtils.getRequestedPermissions(context, Objects.requireNonNull(applicationInfo.packageName));
                            File file = new File(applicationInfo.publicSourceDir);
                            // Date and size come from the APK file at publicSourceDir;
                            // java.io.File returns 0 for both when that file is missing.
                            long lastModified = file.lastModified();
                            long length = file.length();
                            String sizeText = CommonUtils.formatSize(length, context);
                            SizeInfo usageLastUsed = AppUtils.getUsageLastUsed(context, Objects.requireNonNull(applicationInfo.packageName));
                            String usageText = (String) usageLastUsed.text;
                            long usageDays = ((Number) usageLastUsed.days).longValue();
                            String packageName = Objects.requireNonNull(applicationInfo.packageName);
                            String sourceDir = Objects.requireNonNull(applicationInfo.publicSourceDir);
                            // The entry is built for every app, including those the filter below
                            // then drops.
                            AppEntry appEntry = new AppEntry(appLabel, packageName, applicationIcon, sourceDir, AppUtils.isPackageInstalled(context, Objects.requireNonNull(applicationInfo.packageName)), requestedPermissions, lastModified, length, sizeText.toString(), usageText, usageDays, 512);
                            // Leave out this app itself and system or updated system apps
                            if (!CommonUtils.areEqual(applicationInfo.packageName, context.getPackageName())
                                    && (applicationInfo.flags & 129) <= 0) {
                                apps.add(appEntry);
                            }
                        }
                    }
                    return apps;
                } catch (Exception e) {
                    return apps;
                }
            }
            case 2: {
                ArrayList files = new ArrayList();
                try {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 29) {
                        Set<String> volumeNames = MediaStore.getExternalVolumeNames(this.context);
                        // Takes whatever name the set's iterator yields first, which need not
                        // match the choice made in the directory branch.
                        String volumeName = volumeNames.isEmpty() ? null : volumeNames.iterator().next();
                        uri = volumeName != null ? MediaStore.Files.getContentUri(volumeName) : MediaStore.Files.getContentUri("external");
                    } else {
                        uri = MediaStore.Files.getContentUri("external");
                    }
                    boolean hasAccess = AppUtils.hasStorageAccess(this.context);
                    Channel channel = AppUtils.permissionRequests;
                    if (hasAccess) {
                        String[] projection = {"_id", "_display_name", "_data", "_size"};
                        Cursor cursor = this.context.getContentResolver().query(uri, projection, null, null, null);
                        if (cursor == null) {
                            return files;
                        }
                        try {
                            // An empty result skips the row loop entirely.
                            if (cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {
                                    // Each row has its own try, so a row whose _data is null
                                    // (requireNonNull throws) is skipped and moveToNext still
                                    // advances past it.
                                    try {
                                        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                        String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                                        String path = Objects.requireNonNull(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                                        int sizeIndex = cursor.getColumnIndexOrThrow("_size");
                                        files.add(new AppFileInfo(id, displayName, path, cursor.getLong(sizeIndex), ""));
                                    } catch (Exception e) {
                                    }
                                    cursor.moveToNext();
                                }
                                cursor.close();
                            }
                        } catch (Throwable th) {
                            ViewFinder.closeFinally(cursor, th);
                            throw th;
                        }
                        cursor.close();
                    }
                    return files;
                } catch (OutOfMemoryError | Exception e) {
                    return files;
                }
            }
            default: {
                ArrayList videos = new ArrayList();
                Uri contentUri;
                // API 29 and later query only the primary external volume; older versions use the
                // standard external video URI.
                if (Build.VERSION.SDK_INT >= 29) {
                    contentUri = MediaStore.Video.Media.getContentUri("external_primary");
                } else {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                String[] projection = {"_id", "_display_name", "_data", "_size", "bucket_display_name", "bucket_id"};
                Context context = this.context;
                // Sorting by _size descending places the largest videos first in the returned
                // list.
                Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, "_size DESC");
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                // There is no per-row catch here, so one row with a null _data
                                // ends the whole query with an exception thrown to the caller.
                                long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                                String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                                int sizeIndex = cursor.getColumnIndexOrThrow("_size");
                                long size = cursor.getLong(sizeIndex);
                                String path = Objects.requireNonNull(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                                String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                                // The item URI is always built from the standard external video
                                // URI with the row id, whichever URI was queried.
                                Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                                Channel channel = AppUtils.permissionRequests;
                                videos.add(new MediaItem(id, displayName, path, size, AppUtils.INSTANCE.formatSizeUS(size, context), videoUri, bucketName != null ? bucketName : "", 0L, true, false));
                                cursor.moveToNext();
                            }
                        }
                        cursor.close();
                    } catch (Throwable th) {
                        ViewFinder.closeFinally(cursor, th);
                        throw th;
                    }
                    cursor.close();
                }
                return videos;
            }
        }
    }
}
